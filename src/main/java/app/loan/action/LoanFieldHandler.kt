/*
 * One callable handles two actions on the loan input screen, chosen by kind. Kind 0 takes the
 * chosen term as an Int, stores it on the activity and shows it in the term text. Any other kind
 * handles a DJRoundTextView click. It reads the amount and rate, rejects an amount at or below
 * zero and a zero rate when repayment index 0 is selected, then builds a LoanEntity from the
 * screen state and opens LoanResultActivity.
 */
package app.loan.action

import entity.LoanEntity
import input.InputTextUtils
import app.support.ErrorReporter
import app.support.RateDialogHelper
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import com.zcy.pudding.b_2

public class LoanFieldHandler(activity: LoanActivity, action: Int) : (Any?) -> Any {

    private val activity: LoanActivity
    private val kind: Int

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                activity.loanTerm = arg as Int
                val binding1 = activity.binding
                binding1.termText.setText(activity.loanTerm.toString())
                return Unit
            }
            else -> {
                arg as DJRoundTextView
                ErrorReporter.reportError(StringDecoder.decode("", ""))
                val amountText: String = InputTextUtils.getText(activity.binding.amountInput)
                val rateText: String = InputTextUtils.getText(activity.binding.rateInput)
                // If either field is blank, nothing happens and no message is shown.
                if (!amountText.isBlank() && !rateText.isBlank()) {
                    // Text that does not parse, such as "1.2.3", becomes 0.0 and is rejected below
                    // with the same message as a zero amount.
                    val amount: Double = try {
                        amountText.toDouble()
                    } catch (e: Exception) {
                        0.0
                    }
                    if (amount <= 0.0) {
                        b_2.a.c(activity.getString(2131886827, activity.getString(2131886481)), activity)
                        return Unit
                    }
                    // A rate that fails to parse gives null rather than 0f, so it passes this
                    // check and is stored as 0f in the entity.
                    if (activity.selectedIndex == 0 && rateText.toFloatOrNull() == 0.0f) {
                        b_2.a.c(activity.getString(2131886826, activity.getString(2131886449)), activity)
                        return Unit
                    }
                    // id stays 0 unless the activity has loanParams, in which case that record's
                    // id is reused.
                    var id: Long = 0
                    if (activity.loanParams != null) {
                        id = activity.loanParams!!.id
                    }
                    // Passed to LoanResultActivity.start: 0 when id is 0, otherwise 2, so
                    // loanParams with id 7 gives 2.
                    val recordType: Int = if (id == 0L) 0 else 2
                    RateDialogHelper.checkRateEnabled()
                    // The principal is parsed again here; it has already passed the checks above,
                    // so the 0.0 fallback is not reached.
                    val entity = LoanEntity(
                        id = id,
                        principal = amountText.toDoubleOrNull() ?: 0.0,
                        interest = rateText.toFloatOrNull() ?: 0f,
                        months = activity.loanTerm,
                        start = activity.dateMillis,
                        repaymentMethod = activity.selectedIndex,
                        interestIsAnnual = activity.isPrimaryMode,
                        note = null, title = null, tag = null, category = null, source = null, value1 = null, value2 = null, value3 = null, value4 = null, value5 = null
                    )
                    LoanResultActivity.start(activity, entity, recordType)
                }
                return Unit
            }
        }
    }

    init {
        this.activity = activity
        this.kind = action
    }
}
