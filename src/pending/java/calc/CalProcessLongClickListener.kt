package calc

import android.view.View
import com.obrelor.calculatorapp.view.calc.CalProcessEditText

/**
 * A long press on the expression lets the field select text as usual and marks the selection
 * to be checked when the touch is released.
 */
class CalProcessLongClickListener(val editText: CalProcessEditText) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        editText.pendingRestore = true
        return false
    }
}
