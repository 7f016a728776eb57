package app.calc

import androidx.core.content.ContextCompat
import app.cards.CalculatorFragment
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2
import remoteconfig.AppHelper
import strings.StringDecoder
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.ResultTextView

/**
 * The colour of a final result (kind 1); kind 4 tells that the loan rate has more than two decimals;
 * kind 8, posted on the calculator page once it is laid out, sets its keyboard up at the page's
 * height with the state kept over a re-creation.
 */
class DeferredAction(val target: Any, val kind: Int) : () -> Any?, Runnable {
    override fun invoke(): Any? = when (kind) {
        4 -> {
            val activity = target as LoanActivity
            b_2.a.c(AppHelper.formatAndLog(arrayOf<Any?>(StringDecoder.decode("", "")), 1, activity.getString(2131886392), "", ""), activity)
        }
        8 -> {
            val fragment = target as CalculatorFragment
            val keyboard = fragment.view as CalculatorKeyboardView?
            if (fragment.isAdded && keyboard != null) {
                keyboard.initialize(fragment, keyboard.height, fragment.savedState)
                keyboard.setOnCalActionCallback(CalculatorFragment.ExpressionDialogOpener(fragment))
            }
            Unit
        }
        else -> ContextCompat.getColor((target as ResultTextView).context, R.color.text_color_result_done)
    }

    override fun run() {
        invoke()
    }
}
