/*
 * Handles two click actions selected by kind. Kind 0 flips the shared AngleSettings state between
 * 0 and 1, mirrors the result into RemoteSettings.enabledThird, redraws the keyboard's mode button
 * and re-evaluates when the controller is in mode 0. Any other kind submits the feedback text only
 * if it is non-blank after trimming, then hides the keyboard and closes the screen.
 */
package app.calc

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.trig.AngleSettings
import remoteconfig2.RemoteSettings
import strings.StringDecoder
import app.support.FeedbackSender
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView

// Click handler shared by the keyboard's mode toggle (kind 0) and the feedback submit button.
class MultiClickListener2(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(container: View) {
        when (kind) {
            0 -> {
                val fragment = target as CalculatorKeyboardView
                AngleSettings.getInstance().let { settings ->
                    settings.state = if (settings.isOne()) 0 else 1
                    // This reads the singleton again after the assignment, so enabledThird follows
                    // the new state.
                    RemoteSettings.enabledThird = AngleSettings.getInstance().isOne()
                }
                fragment.updateModeButton()
                // The evaluation is skipped when there is no controller or when its mode is not 0.
                fragment.calcController?.takeIf {
                    it.mode == 0
                }?.evaluate(false)
            }

            else -> {
                val fragment = target as FeedbackActivity
                // Null or whitespace-only text gives length 0, so the click does nothing and the
                // screen stays open.
                if ((fragment.binding.editText.text?.toString()?.trim()?.length ?: 0) > 0) {
                    val safeText = fragment.binding.editText.text.trim().toString()
                    fragment.binding.apply {
                        (editText.context.getSystemService(StringDecoder.decode("", "")) as InputMethodManager?)?.hideSoftInputFromWindow(
                            editText.windowToken,
                            0
                        )
                    }
                    // The feedback is submitted before busy is set and before the activity
                    // finishes.
                    FeedbackSender.submitFeedback(fragment, safeText)
                    FeedbackSender.busy = true
                    fragment.finish()
                }
            }
        }
    }
}
