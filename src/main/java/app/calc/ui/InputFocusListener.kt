package app.calc.ui

import android.view.View
import app.trig.DispatchingCallback
import com.obrelor.calculatorapp.view.InputView

/**
 * Focus listener of an [InputView]: a field that gains the focus takes the keypad's keys and opens
 * it, then the listener the caller set runs.
 */
class InputFocusListener(
    private val inputView: InputView,
    private val listener: View.OnFocusChangeListener?
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            inputView.numberKeyBoard?.let {
                it.setEditText(inputView)
                val callback = DispatchingCallback(inputView, 16)
                it.onKeyDownListener = { key -> callback(key) }
                it.show2(inputView)
            }
        }
        listener?.onFocusChange(v, hasFocus)
    }
}
