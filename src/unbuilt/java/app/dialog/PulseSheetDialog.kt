/*
 * Bottom sheet that shows a title, a message with one highlighted span, and a button that pulses
 * by scaling up and back down in a loop. The loop is built on the button's first layout and stored
 * in pulseAnimator. AnimatorCallback type 0 restarts it after each run, and dismiss cancels and
 * clears it. Cancelling also reports false through cancelCallback.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.ComponentActivity
import app.delegates.TaggedDelegate
import com.obrelor.calculatorapp.R
import compat.ColorCompat
import databinding.PulseSheetBinding
import app.locale.AppUtils
import strings.StringDecoder

class PulseSheetDialog(val activity: ComponentActivity) : BaseSheetDialog(activity) {

    /**
     * Inflated at construction, before onCreate sets it as the content view.
     */
    val binding: PulseSheetBinding = PulseSheetBinding.inflate(layoutInflater)

    /**
     * Null until the button's first layout, and null again after dismiss.
     */
    var pulseAnimator: AnimatorSet? = null
    var cancelCallback: TaggedDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        setCanceledOnTouchOutside(false)
        setOnKeyListener(BackKeyListener())

        val binding = binding
        // Mirrors the end icon horizontally for languages that AppUtils flags.
        if (AppUtils.isSpecialLanguage(activity)) {
            binding.endIcon.scaleX = -1f
        }

        StringDecoder.bindClick(binding.startIcon) { dismiss() }
        binding.title.apply {
            text = StringDecoder.decode("", "") + activity.getString(R.string.share)
        }
        binding.message.apply {
            val raw = activity.getString(R.string.save_message, StringDecoder.decode("", ""))
            // Highlight the marked part of the message and strip the markers
            val highlighted = try {
                val fullString = raw.toString()
                val start = fullString.indexOf(StringDecoder.decode("", ""))
                val end = fullString.indexOf(StringDecoder.decode("", "")) - 3
                val cleanStr = fullString.replace(StringDecoder.decode("", ""), "")
                    .replace(StringDecoder.decode("", ""), "")
                SpannableString(cleanStr).apply {
                    setSpan(
                        ForegroundColorSpan(ColorCompat.getColor(activity, R.color.color_theme_1)),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } catch (e: Throwable) {
                raw
            }
            text = highlighted
        }
        binding.button.apply {
            StringDecoder.bindClick(this) { dismiss() }
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val binding = binding
                    // Removed at once so the pulse is built a single time rather than on every
                    // layout pass.
                    binding.button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Available width is the screen width minus base_space; for example, 1080
                    // minus 48 gives 1032 px.
                    val rvWidth = activity.resources.displayMetrics.widthPixels - activity.resources.getDimensionPixelSize(
                        R.dimen.base_space
                    )
                    // Grow the button at most to the available width, capped at 1.07
                    var scale: Float = 1.07f
                    val w = binding.button.width
                    // A zero width means the button has no measured width yet, so the 1.07 default
                    // is kept. Otherwise, 1032 px over a 960 px button gives 1.075, which is
                    // capped to 1.07, and a 1000 px button gives 1.032.
                    if (w > 0) {
                        val newScale = rvWidth.toFloat() / w
                        scale = if (newScale > 1.07f) 1.07f else newScale
                    }
                    // Both holders run from 1 to scale, so the button grows by the same factor on
                    // both animated properties.
                    val animators =
                        arrayOf<PropertyValuesHolder>(PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 1.0F, scale), PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 1.0F, scale))
                    val zoomInAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(binding.button, *animators)
                            .apply {
                                duration = 667
                                interpolator = AccelerateDecelerateInterpolator()
                            }
                    val holders = arrayOf<PropertyValuesHolder>(
                        PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), scale, 1.0F), PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), scale, 1.0F)
                    )
                    val zoomOutAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(binding.button, *holders)
                            .apply {
                                duration = 667
                                interpolator = AccelerateDecelerateInterpolator()
                            }
                    // Plays zoom in and then zoom out, 667 ms each, so one pulse lasts 1334 ms
                    // before AnimatorCallback can start the next.
                    pulseAnimator = AnimatorSet().apply {
                        playSequentially(zoomInAnimator, zoomOutAnimator)
                        start()
                    }
                    // Restarts the pulse each time it ends while the button is attached
                    pulseAnimator?.addListener(AnimatorCallback(this@PulseSheetDialog, 0))
                }
            })
        }
    }

    /**
     * Dialog.cancel also dismisses, so the pulse stops here too. completeFalse then runs only on
     * cancel paths, not for the button or start icon, which call dismiss directly.
     */
    override fun cancel() {
        super.cancel()
        cancelCallback?.completeFalse()
    }

    /**
     * Stops the pulse before closing and drops the reference to the ended set.
     */
    override fun dismiss() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.dismiss()
    }
}
