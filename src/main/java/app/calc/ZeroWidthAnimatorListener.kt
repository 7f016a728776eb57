package app.calc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView

/** When the basic keys have widened over the scientific column, that column is hidden. */
class ZeroWidthAnimatorListener(val keyboard: CalculatorKeyboardView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        for (id in intArrayOf(R.id.sci_left_key_1, R.id.sci_left_key_2, R.id.sci_left_key_3, R.id.sci_left_key_4, R.id.sci_left_key_5)) {
            keyboard.findViewById<View>(id)?.visibility = View.GONE
        }
    }
}
