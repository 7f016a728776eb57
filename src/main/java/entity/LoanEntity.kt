package entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "loan_sheet", indices = [Index("start")])
data class LoanEntity(
        @PrimaryKey(autoGenerate = false)
        val id: Long,
        val principal: Double,
        val interest: Float,
        val months: Int,
        val start: Long,
        val repaymentMethod: Int,
        val interestIsAnnual: Boolean,
        val s1: String?,
        val s2: String?,
        val s3: String?,
        val s4: String?,
        val s5: String?,
        val l1: Long?,
        val l2: Long?,
        val l3: Long?,
        val l4: Long?,
        val l5: Long?,
) : Serializable
