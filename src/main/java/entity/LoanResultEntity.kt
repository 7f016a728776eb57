/*
 * Room entity for loan_result, holding the computed outcome of one LoanEntity row. That outcome is
 * total interest and total payment as strings, a Float rateTotal, the next and last payment
 * details, and the month-by-month schedule list. Each row points to its loan through input_id. The
 * secondary constructor builds a fresh row with resultId 0 and every spare column null.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * CASCADE deletes a loan's result row when its loan_history row is deleted. The foreign key also
 * rejects a result whose inputId matches no loan_id. The unique index on input_id allows at most
 * one result per loan, which matches LoanAndResult holding a single result rather than a list.
 */
@Entity(tableName = "loan_result",
        foreignKeys = [ForeignKey(entity = LoanEntity::class, parentColumns = ["loan_id"], childColumns = ["input_id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["input_id"], unique = true)])
/**
 * resultId, inputId, nextPayTime and nextPayment are var and can be reassigned after construction;
 * every other field is fixed once built.
 */
data class LoanResultEntity(
        @PrimaryKey(autoGenerate = true)
        @JvmField
        var resultId: Int,

        @ColumnInfo(name = "input_id")
        @JvmField
        var inputId: Long,
        @ColumnInfo(name = "total_interest")
        @JvmField
        val totalInterest: String,
        @ColumnInfo(name = "total_payment")
        @JvmField
        val totalPayment: String,
        @ColumnInfo(name = "rate_total")
        @JvmField
        val rateTotal: Float,
        @ColumnInfo(name = "next_pay_time")
        @JvmField
        var nextPayTime: Long?,
        @ColumnInfo(name = "next_payment")
        @JvmField
        var nextPayment: Double?,
        @ColumnInfo(name = "last_pay_time")
        @JvmField
        val lastPayTime: Long?,
        @ColumnInfo(name = "monty_payment_list")
        @JvmField
        val monthPaymentList: ArrayList<LoanResultItemEntity>,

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
) : Serializable {
        // Passes 0 as resultId so Room's autoGenerate assigns a new key on insert, and null for
        // all ten s1–s5 and l1–l5 columns.
        constructor(
                inputId: Long,
                totalInterest: String,
                totalPayment: String,
                rateTotal: Float,
                nextPayTime: Long?,
                nextPayment: Double?,
                lastPayTime: Long?,
                monthPaymentList: ArrayList<LoanResultItemEntity>
        ): this(
                0,
                inputId,
                totalInterest,
                totalPayment,
                rateTotal,
                nextPayTime,
                nextPayment,
                lastPayTime,
                monthPaymentList,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        )
}
