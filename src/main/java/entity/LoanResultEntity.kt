package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LoanResultEntity(
        @PrimaryKey(autoGenerate = true)
        var resultId: Int,

        var inputId: Long,
        val totalInterest: String,
        val totalPayment: String,
        val rateTotal: Float,
        var nextPayTime: Long?,
        var nextPayment: Double?,
        val lastPayTime: Long?,
        val monthPaymentList: ArrayList<LoanResultItemEntity>,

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
) {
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
