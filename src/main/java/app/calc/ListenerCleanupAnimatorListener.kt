package app.calc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Drops the animator's listeners once it has ended. */
class ListenerCleanupAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (animation as? ValueAnimator)?.removeAllUpdateListeners()
        animation.removeAllListeners()
    }
}
