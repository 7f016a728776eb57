/*
 * Kind 1 sends the clear key to a SimpleKeyboardView's input, and any other kind sends it to a
 * CalculatorKeyboardView's controller.
 */
package app.calc

import android.view.View
import app.calc.keys.CalcKeys
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView

/** A long press on the delete key clears the expression. */
class LongClickAction(val target: Any, val kind: Int = 0) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (kind == 1) (target as SimpleKeyboardView).input?.onButtonPressed(CalcKeys.KEY_BLANK_B)
        else (target as CalculatorKeyboardView).calcController?.onButtonPressed(CalcKeys.KEY_BLANK_B)
        // Returning true consumes the long press, even when no input is attached, so no click
        // follows.
        return true
    }
}
