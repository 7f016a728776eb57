package app.calc

import android.view.View
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView

/**
 * Ends the slide of the basic keys to [targetY] once the scientific rows are gone: the keys sit
 * in place again without an offset.
 */
class ExpandEndAction(
    val view: View,
    val targetY: Float,
    val keyboard: CalculatorKeyboardView
) : Runnable {
    override fun run() {
        view.translationY = 0f
    }
}
