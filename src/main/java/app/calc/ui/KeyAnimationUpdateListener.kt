package app.calc.ui

import android.animation.ValueAnimator
import com.obrelor.calculatorapp.view.NumberKeyBoard

/** Grows the keypad to the animated height while it opens. */
class KeyAnimationUpdateListener(private val board: NumberKeyBoard) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        KeyboardHeights.apply(board, animation.animatedValue as Int)
    }
}
