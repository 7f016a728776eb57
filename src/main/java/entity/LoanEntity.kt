/*
 * Room entity for loan_history, holding a loan's inputs: principal, interest as a Float with an
 * interestIsAnnual flag, months, a start time and an Int repaymentMethod code. ColumnInfo maps
 * readable property names onto the spare columns s1–s5 and l1–l5. LoanResultEntity uses loan_id as
 * its parent key, and LoanAndResult joins on it.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * loan_id is the column name used by loan_result's foreign key and by LoanAndResult's Relation, so
 * renaming it breaks both.
 */
@Entity(tableName = "loan_history", indices = [Index(value = ["loan_id"], unique = true)])
data class LoanEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "loan_id")
        @JvmField
        val id: Long,
        @JvmField
        val principal: Double,
        @JvmField
        val interest: Float,
        @JvmField
        val months: Int,
        @JvmField
        val start: Long,
        @ColumnInfo(name = "repayment_method")
        @JvmField
        val repaymentMethod: Int,
        @ColumnInfo(name = "interest_is_annual")
        @JvmField
        val interestIsAnnual: Boolean,
        @ColumnInfo(name = "s1")
        @JvmField
        val note: String?,
        @ColumnInfo(name = "s2")
        @JvmField
        val title: String?,
        @ColumnInfo(name = "s3")
        @JvmField
        val tag: String?,
        @ColumnInfo(name = "s4")
        @JvmField
        val category: String?,
        @ColumnInfo(name = "s5")
        @JvmField
        val source: String?,
        @ColumnInfo(name = "l1")
        @JvmField
        val value1: Long?,
        @ColumnInfo(name = "l2")
        @JvmField
        val value2: Long?,
        @ColumnInfo(name = "l3")
        @JvmField
        val value3: Long?,
        @ColumnInfo(name = "l4")
        @JvmField
        val value4: Long?,
        @ColumnInfo(name = "l5")
        @JvmField
        val value5: Long?,
) : Serializable
