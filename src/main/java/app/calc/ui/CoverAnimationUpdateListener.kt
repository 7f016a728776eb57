package app.calc.ui

import android.animation.ValueAnimator
import com.obrelor.calculatorapp.view.NumberKeyBoard

/** Shrinks the keypad to the animated height while it closes. */
class CoverAnimationUpdateListener(private val board: NumberKeyBoard) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        KeyboardHeights.apply(board, animation.animatedValue as Int)
    }
}
