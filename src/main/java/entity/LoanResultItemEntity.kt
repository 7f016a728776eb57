/*
 * One schedule entry, held in LoanResultEntity.monthPaymentList, not a table itself.
 */
package entity

import java.io.Serializable

data class LoanResultItemEntity(
        val monthId: Int,
        val payment: Double,
        val principal: Double,
        val interest: Double,
        var balance: String,
        val repayment_time: Long
) : Serializable
