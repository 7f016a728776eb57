package app.calc

import androidx.core.content.ContextCompat
import app.cards.CalculatorFragment
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.ResultTextView

/**
 * The colour of a final result (kind 1); kind 8, posted on the calculator page once it is laid out,
 * sets its keyboard up at the page's height with the state kept over a re-creation.
 */
class DeferredAction(val target: Any, val kind: Int) : () -> Any?, Runnable {
    override fun invoke(): Any? = when (kind) {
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
