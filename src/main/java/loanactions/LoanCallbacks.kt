package loanactions

import app.actions.ViewActionHandler
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2

/** The loan screen's lazy values and callbacks; [kind] 0: the amount reached its limit, 1: the repayment method picker. */
class LoanCallbacks(private val activity: LoanActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                b_2.a.c(activity.getString(R.string.loan_max_reached), activity)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val options = activity.options.value as Array<String>
                return RepaymentPickerDialog(activity, options, ViewActionHandler(activity, 3))
            }
        }
    }
}
