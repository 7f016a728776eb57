package app.calc.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.obrelor.calculatorapp.view.InputView

/**
 * A tap on an [InputView] focuses it and opens its keypad, unless the field's interceptor
 * ([InputView.onInterpolator]) refuses it: a row with no currency or unit opens its picker instead.
 */
class InputTouchListener(private val inputView: InputView) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (inputView.onInterpolator?.invoke() == false) return true
            InputView.focusAndSelect(inputView, false)
        }
        return false
    }
}
