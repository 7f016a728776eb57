package app.dialog

import com.obrelor.calculatorapp.ui.date.DateHistoryActivity

/** Callback shared by several screens; [kind] selects the action. Kind 1 leaves the date history. */
class KeyboardListener(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> (target as DateHistoryActivity).finish()
        }
    }
}
