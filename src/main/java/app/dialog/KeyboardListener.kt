package app.dialog

import app.base.ui.InputAdapter
import app.calc.dialog.MonthPickerDialog
import app.base.ui.ToggleGridDialog
import app.trig.DispatchingCallback
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard

/** Runs one of several keypad and dialog callbacks, selected by [kind], against [target]. */
class KeyboardListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The loan screen's term opens the year/month picker.
            4 -> ((target as LoanActivity).dateFormatter.value as MonthPickerDialog).show()
            // The unit rows' swap; the debug screen's fourth section passes kind 8 too and has no body here.
            8 -> (target as? InputAdapter)?.swapFirstLast()
            9 -> {
                // Lets the user pick how many unit rows the screen shows.
                val activity = target as UnitConversionActivity
                val callback = DispatchingCallback(activity, 15)
                ToggleGridDialog(activity, 1, activity.units.size) { callback(it) }.show()
            }
            10 -> {
                // The mini-calculator's result goes into the field the keypad is bound to.
                val board = target as NumberKeyBoard
                val text = value as String
                val field = board.editText ?: return
                if (field is InputView) field.setDisplayText(-1, text) else field.setText(text)
            }
        }
    }
}
