/*
 * Animator listener whose type selects both the target's class and what happens at start or end.
 * Type 0 loops a PulseSheetDialog's pulse, types 1 and 2 act on a BottomAppBar and a snackbar, and
 * type 3 shows a text field's end icon. Types without a branch fall back to the empty adapter
 * behavior.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.snackbar.BaseTransientBottomBar

class AnimatorCallback(private val target: Any, private val type: Int) : AnimatorListenerAdapter() {
    private fun ignoreAnimation(type: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as PulseSheetDialog).run {
                    // The restart happens only while the button is attached, which stops the loop
                    // once the sheet's views leave the window.
                    if (binding.button.isAttachedToWindow) {
                        pulseAnimator?.start()
                    }
                }
            }

            1 -> {
                (target as BottomAppBar).run {
                    Q = null
                }
            }

            2 -> {
                target as BaseTransientBottomBar<*>
                target.d()
            }

            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            // Type 1 does nothing at start.
            1 -> {
                ignoreAnimation(animation)
            }

            // Fades d's a from alpha 0 to 1 over 180 ms after a 70 ms delay. b gets the same fade
            // only when it is visible, so a hidden b keeps its alpha.
            2 -> {
                (target as BaseTransientBottomBar<*>).run {
                    // Fade the snackbar content in
                    val content = d
                    val duration: Long = 180
                    val delay: Long = 70
                    content.a.alpha = 0.0f
                    content.a.animate().alpha(1.0f).setDuration(duration).setStartDelay(delay).start()
                    if (content.b.visibility == View.VISIBLE) {
                        content.b.alpha = 0.0f
                        content.b.animate().alpha(1.0f).setDuration(duration).setStartDelay(delay).start()
                    }
                }

            }

            3 -> {
                (target as com.google.android.material.textfield.a_2).apply {
                    a.setEndIconVisible(true)
                }
            }

            else -> {
                super.onAnimationStart(animation)
            }
        }
    }
}
