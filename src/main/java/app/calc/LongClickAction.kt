package app.calc

import android.view.View
import app.calc.keys.CalcKeys
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView

/** A long press on the delete key clears the expression. */
class LongClickAction(val target: Any, val kind: Int = 0) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (target as CalculatorKeyboardView).calcController?.onButtonPressed(CalcKeys.KEY_BLANK_B)
        return true
    }
}
