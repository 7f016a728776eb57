package loanactions

import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2

/** The loan screen's lazy values and callbacks; [kind] 0: the repayment methods, 1: the rate reached its limit. */
class LoanProvider(private val activity: LoanActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.resources.getStringArray(R.array.loan_methods)
            else -> {
                b_2.a.c(activity.getString(R.string.loan_max_reached), activity)
                return Unit
            }
        }
    }
}
