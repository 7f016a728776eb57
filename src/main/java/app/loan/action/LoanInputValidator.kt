/*
 * A no-argument callback that reads the raw text of the amount field. When that text is shorter
 * than 13 characters, it formats a resource string through AppHelper.formatAndLog and passes the
 * result and the activity to b_2.a.c. Longer text leads to no call, and Unit is returned either
 * way.
 */
package app.loan.action

import remoteconfig.AppHelper
import app.databinding.LoanBinding
import input.InputTextUtils
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2

public class LoanInputValidator(binding: LoanBinding, activity: LoanActivity) : () -> Any {

    private val binding: LoanBinding
    private val activity: LoanActivity

    override fun invoke(): Any {
        val amountInput = binding.amountInput
        val amountText: String = InputTextUtils.getRawText(amountInput)
        if (amountText.length < 13) {
            val toaster = b_2.a
            val message = AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, activity.getString(2131886392), "", "")
            toaster.c(message, activity)
        }
        return Unit
    }

    init {
        this.binding = binding
        this.activity = activity
    }
}
