package app.dialog

import com.obrelor.calculatorapp.ui.date.DateHistoryActivity

/** Runs one of several keypad and dialog callbacks, selected by [kind], against [target]. */
class KeyboardListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> (target as DateHistoryActivity).finish()
        }
    }
}
