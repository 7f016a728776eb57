/*
 * Turns a stored loan into a repayment schedule and summary, published through LiveData. calculate
 * picks one of three companion builders by repaymentMethod. Each builder makes one row per month,
 * dated start plus that many calendar months, and counts a running balance down, writing near-zero
 * balances as zero. Each then picks the upcoming row with findNextPaymentRow. Rates reach the
 * builders through toMonthlyRate as monthly percentages.
 */
package app.loan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import entity.LoanAndResult
import entity.LoanEntity
import entity.LoanResultEntity
import entity.LoanResultItemEntity
import strings.StringDecoder
import repository.HistoryRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LoanResultViewModel : ViewModel() {
    /**
     * lateinit, so loadLoanResult and saveLoanResult throw UninitializedPropertyAccessException if
     * this is read before it is assigned.
     */
    lateinit var repository: HistoryRepository

    val ready by lazy { MutableLiveData<LoanResultEntity>() }

    /**
     * saveLoanResult posts null here after both inserts; the value carries no data, only the fact
     * that saving finished.
     */
    val saveStatus by lazy { MutableLiveData<Unit?>() }

    suspend fun loadLoanResult(id: Long): Flow<LoanAndResult> {
        val historyRepository = repository
        // flowOn moves the repository's upstream work to the IO dispatcher; the flow is still
        // collected in the caller's context.
        return historyRepository.getLoanById(id).flowOn(Dispatchers.IO)
    }

    /** The schedule of [loan] by its repayment method: 0 equal instalments, 1 equal principal, 2 interest only. */
    fun calculate(loan: LoanEntity) {
        // Assigns value directly, so this must run on the main thread; any repaymentMethod other
        // than 0 or 1 falls through to the interest-only builder.
        ready.value = when (loan.repaymentMethod) {
            0 -> calculateAnnuityLoan(this, loan)
            1 -> calculateEqualPrincipal(this, loan)
            else -> calculateBulletLoan(this, loan)
        }
    }

    companion object {
        @JvmStatic
        fun calculateEqualPrincipal(viewModel: LoanResultViewModel, loan: LoanEntity): LoanResultEntity {
            val mr = loan.toMonthlyRate()
            val n = loan.months
            val p = loan.principal.toDouble()
            // Example: principal 1200 over 12 months at monthly rate 1 gives 100 principal per
            // month and interest 12, 11, …, 1, so payments run from 112 down to 101 and total
            // interest is 78.
            val principalPerMonth = p / n
            var total = BigDecimal(StringDecoder.decode("", ""))

            val items = ArrayList<LoanResultItemEntity>()
            var currentPrincipal = p
            var repaymentTime = 0L
            for (i in 0 until n) {
                // Interest is charged on the principal still owed before this month's repayment;
                // currentPrincipal is reduced only on the next line.
                val interestPerMonth = currentPrincipal * mr / 100
                currentPrincipal -= principalPerMonth
                total = total.add(BigDecimal(interestPerMonth.toString()))
                // Row i is dated start plus i calendar months, counted from start rather than from
                // the previous row, so dates never drift; Calendar moves a start on the 31st to
                // the last day of shorter months.
                var rt = loan.start
                if (i != 0) {
                    rt = Calendar.getInstance().let {
                        it.timeInMillis = rt
                        it.add(Calendar.MONTH, i)
                        it.timeInMillis
                    }
                }
                items.add(LoanResultItemEntity(
                        i + 1,
                        principalPerMonth + interestPerMonth,
                        principalPerMonth,
                        interestPerMonth,
                        StringDecoder.decode("", ""),
                        rt
                ))
                if (i == n - 1) {
                    repaymentTime = rt
                }
            }

            // Expected sum is principal plus total interest; rounding can leave a tiny remainder
            // after the last payment, and any balance within 0.2 of zero is written as zero.
            val expSum = BigDecimal(p.toString()) + BigDecimal(total.toDouble().toString())
            var balance = expSum
            for (item in items) {
                balance -= BigDecimal(item.payment.toString())
                if (balance.abs().toFloat() < 0.2f) {
                    balance = BigDecimal.ZERO
                }
                item.balance = balance.toString()
            }
            val nextPayment = findNextPaymentRow(items)
            // Share of interest in everything repaid, to six decimals; the example gives 78 / 1278
            // ≈ 0.061033.
            val ratio = total.divide(BigDecimal(p) + total, 6, RoundingMode.HALF_UP).toFloat()
            return LoanResultEntity(
                    loan.id,
                    total.toString(),
                    (BigDecimal(p) + total).toString(),
                    ratio,
                    nextPayment?.repayment_time,
                    nextPayment?.payment,
                    repaymentTime,
                    items
            )
        }

        @JvmStatic
        fun calculateAnnuityLoan(viewModel: LoanResultViewModel, loan: LoanEntity): LoanResultEntity {
            val mr = loan.toMonthlyRate()
            // The monthly percentage becomes a fraction with 15 decimals, so 1 becomes 0.01.
            val mr2 = BigDecimal(mr.toString()).divide(BigDecimal(100), 15, RoundingMode.HALF_UP)
            val a = (mr2 + BigDecimal(1)).pow(loan.months)
            val principal = loan.principal.toDouble()
            val p = BigDecimal(principal.toString())
            // Annuity instalment P·r·a/(a−1) with a = (1+r)^n; example: 1000 over 2 months at r =
            // 0.01 gives about 507.512 a month.
            val ap = a * mr2 / (a - BigDecimal(1)) * p
            val n = loan.months
            val totalForEachMonth = ap.setScale(15, RoundingMode.HALF_UP)
            // The total is rounded to cents while each instalment keeps 15 decimals, so the two
            // differ slightly: 1015.02 against about 1015.0249 in the example.
            val totalRepay = totalForEachMonth.multiply(BigDecimal.valueOf(n.toLong())).setScale(2, RoundingMode.HALF_UP)
            var leftRepay = BigDecimal(totalRepay.toString())
            var leftPrincipal = p

            val items = ArrayList<LoanResultItemEntity>()
            var repaymentTime = 0L
            for (i in 0 until n) {
                // The balance is the rounded total minus the instalments paid so far, not the
                // principal left.
                leftRepay -= totalForEachMonth
                var rt = loan.start
                if (i != 0) {
                    rt = Calendar.getInstance().let {
                        it.timeInMillis = rt
                        it.add(Calendar.MONTH, i)
                        it.timeInMillis
                    }
                }
                var balance = leftRepay
                val payment = totalForEachMonth.toDouble()
                // the instalment pays the month's interest on the principal still owed, the rest repays principal
                val interestPart = (leftPrincipal * mr2).setScale(15, RoundingMode.HALF_UP)
                val principalPart = totalForEachMonth - interestPart
                // Example: month one is 10 interest and about 497.51 principal, month two about
                // 5.02 interest on the 502.49 still owed.
                leftPrincipal -= principalPart
                if (i == n - 1) {
                    // In the example the last balance is about -0.0049, inside the 0.02 tolerance,
                    // so it shows as zero; earlier rows are never snapped.
                    if (leftRepay.abs().toFloat() < 0.02f) {
                        balance = BigDecimal.ZERO
                    }
                    repaymentTime = rt
                }
                items.add(LoanResultItemEntity(
                    i + 1,
                    payment,
                    principalPart.toDouble(),
                    interestPart.toDouble(),
                    balance.toString(),
                    rt
                ))
            }
            val nextPayment = findNextPaymentRow(items)

            // Interest is the rounded total minus the principal rather than the sum of the rows'
            // interest parts.
            val totalInterest = totalRepay.subtract(BigDecimal(principal)).toString()
            val totalPayment = totalRepay.toString()
            val ratio = totalRepay.subtract(BigDecimal(principal)).divide(totalRepay, 6, RoundingMode.HALF_UP).toFloat()
            return LoanResultEntity(
                loan.id,
                totalInterest,
                totalPayment,
                ratio,
                nextPayment?.repayment_time,
                nextPayment?.payment,
                repaymentTime,
                items
            )
        }

        @JvmStatic
        fun calculateBulletLoan(viewModel: LoanResultViewModel, loan: LoanEntity): LoanResultEntity {
            val mr = loan.toMonthlyRate()
            val principal = loan.principal.toDouble()
            // One month's interest, the same every month because no principal is repaid before the
            // end; example: 1000 at rate 1 over 3 months pays 10, 10 and 1010.
            val monthlyRepayment = (mr * principal) / 100
            // Totals come from the monthly interest times the months, giving 30 interest and 1030
            // in all in the example.
            val allInterest = BigDecimal(loan.months * monthlyRepayment)
            val allPayment = allInterest.add(BigDecimal(principal))
            var balance = BigDecimal(allPayment.toString())

            val items = ArrayList<LoanResultItemEntity>()
            var repaymentTime = 0L
            for (i in 0 until loan.months) {
                val last = i == loan.months - 1
                val interestPerMonth = monthlyRepayment
                val principalPerMonth: Double
                val payment: Double
                // the whole principal is repaid with the last instalment
                if (last) {
                    principalPerMonth = principal
                    payment = monthlyRepayment + principal
                } else {
                    principalPerMonth = 0.0
                    payment = interestPerMonth
                }
                // The balance counts down from allPayment: 1020, 1010, then zero in the example.
                balance -= BigDecimal(payment)
                var rt = loan.start
                if (i != 0) {
                    rt = Calendar.getInstance().let {
                        it.timeInMillis = rt
                        it.add(Calendar.MONTH, i)
                        it.timeInMillis
                    }
                }
                if (last) {
                    // Only the last row is snapped, which clears floating-point remainders below
                    // 0.2.
                    if (balance.abs().toFloat() < 0.2f) {
                        balance = BigDecimal.ZERO
                    }
                    repaymentTime = rt
                }
                items.add(LoanResultItemEntity(
                    i + 1,
                    payment,
                    principalPerMonth,
                    interestPerMonth,
                    balance.toString(),
                    rt
                ))
            }
            val nextPayment = findNextPaymentRow(items)

            val totalInterest = allInterest.toString()
            val totalPayment = allPayment.toString()
            val ratio = allInterest.divide(allPayment, 6, RoundingMode.HALF_UP).toFloat()
            return LoanResultEntity(
                loan.id,
                totalInterest,
                totalPayment,
                ratio,
                nextPayment?.repayment_time,
                nextPayment?.payment,
                repaymentTime,
                items
            )
        }

        @JvmStatic
        fun LoanEntity.toMonthlyRate() = if (interestIsAnnual) BigDecimal(interest.toString()).divide(BigDecimal(12), 15, RoundingMode.HALF_UP).toDouble() else interest.toDouble()

        @JvmStatic
        fun findNextPaymentRow(rows: ArrayList<LoanResultItemEntity>): LoanResultItemEntity? {
            // Rows must be in ascending date order, as every builder produces them.
            val now = System.currentTimeMillis()
            rows.forEachIndexed { i, row ->
                if (i == 0) {
                    if (now < row.repayment_time) {
                        return row
                    }
                } else {
                    // After the first row, the next payment is the first row still ahead whose
                    // predecessor has already passed.
                    if (now < row.repayment_time && now > rows[i - 1].repayment_time) {
                        return row
                    }
                }
            }
            // no upcoming repayment, e.g. all repayments are finished
            return null
        }
    }

}
