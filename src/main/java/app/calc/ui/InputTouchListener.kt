package app.calc.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.obrelor.calculatorapp.view.InputView

/** A tap on an [InputView] focuses it and opens its keypad. */
class InputTouchListener(private val inputView: InputView) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            InputView.focusAndSelect(inputView, false)
        }
        return false
    }
}
