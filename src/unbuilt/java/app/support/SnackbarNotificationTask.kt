/*
 * Builds a Material Snackbar over the activity's content view, taking its colors, corner radius,
 * fonts and optional action button from resources. show() first checks that the activity is not
 * finishing. It then builds and styles the bar, sets up the action, posts a DismissRunnable built
 * with the snackbar and 8, and registers InsetsListener before calling snack.h(). Any Throwable
 * raised along the way is logged and swallowed, so the caller sees no error.
 */
package app.support

import U.I_2
import U.S_2
import U.t_2
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import app.base.BaseActivity
import strings.StringDecoder
import app.task.DismissRunnable
import app.widget.ActionClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

class SnackbarNotificationTask(
    private val activity: BaseActivity
) {

    /**
     * Main entry point: build and show the Snackbar.
     */
    fun show() {
        // Returns before any view work when the activity is finishing; the check is repeated
        // inside the try.
        if (activity.isFinishing) return

        try {
            if (activity.isFinishing) return

            val snack = createStyledSnackbar()
            attachActionIfPossible(snack)

            // Queue the runnable, hook window insets, then show
            snack.c.post(DismissRunnable(snack, 8))
            I_2.c_2.k(snack.c, InsetsListener(snack))
            snack.h()

        } catch (t: Throwable) {
            // Errors from building, styling or showing are logged with a decoded tag and message
            // instead of reaching the caller.
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t)
        }
    }

    // ================= Private helpers =================

    /** Build the Snackbar with custom colors and rounded corners. */
    private fun createStyledSnackbar(): Snackbar {
        // The message resource receives an empty string as its format argument.
        val message = activity.getString(R.string.new_download_snackbar_message, "")
        val root = activity.findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.g(root, message)

        val bar = snackbar.c

        val textColor = activity.getColor(R.color.new_download_snackbar_primary)
        // This cast assumes the bar's first child is a SnackbarContentLayout. Otherwise it throws
        // ClassCastException, which show() catches and logs.
        val contentLayout = bar.getChildAt(0) as SnackbarContentLayout
        contentLayout.actionView.setTextColor(textColor)

        val bgColor = activity.getColor(R.color.new_download_snackbar_surface)
        bar.backgroundTintList = ColorStateList.valueOf(bgColor)

        val textColorPrimary = activity.getColor(R.color.new_download_snackbar_text_primary)
        val messageTextView = (bar.getChildAt(0) as SnackbarContentLayout).messageView
        messageTextView.setTextColor(textColorPrimary)

        // An elevation of zero means the bar casts no shadow.
        bar.elevation = 0f

        // Rounded corners
        bar.background.apply {
            // A GradientDrawable background is rounded in place. A ColorDrawable is replaced by a
            // GradientDrawable of the same color, so it can take a corner radius. Any other
            // background keeps its shape.
            when (this) {
                is GradientDrawable -> {
                    cornerRadius = activity.resources.getDimension(R.dimen.new_download_snackbar_corner_radius)
                    bar.background = this
                }
                is ColorDrawable -> {
                    val baseColor = color
                    val base = GradientDrawable().apply { setColor(baseColor) }
                    base.cornerRadius = activity.resources.getDimension(R.dimen.new_download_snackbar_corner_radius)
                    bar.background = base
                }
                else -> Unit
            }
        }

        SnackbarHelper.applyFontsToSnackbar(bar)

        return snackbar
    }

    /** Shows the action button when its label is not empty, otherwise hides it. */
    private fun attachActionIfPossible(snack: Snackbar) {
        val buttonText = activity.getString(R.string.new_download_snackbar_action)
        val action = ActionCallback()

        // Access inner Button via content layout
        val contentLayout = snack.c.getChildAt(0) as SnackbarContentLayout
        val button = contentLayout.actionView

        // An empty action label hides the button and clears its listener, so no action is offered;
        // snack.r follows the same choice.
        if (buttonText.isNotEmpty()) {
            snack.r = true
            button.visibility = View.VISIBLE
            button.text = buttonText
            // The listener receives both the snackbar and the ActionCallback built above.
            button.setOnClickListener(ActionClickListener(snack, action))
        } else {
            button.visibility = View.GONE
            button.setOnClickListener(null)
            snack.r = false
        }
    }

    /** Re-applies the bar's margins whenever window insets are dispatched. */
    class InsetsListener(val snackbar: Snackbar) : t_2 {
        override fun e(
            view: View,
            insets: S_2
        ): S_2 {
            val snackBarView = snackbar.c
            SnackbarHelper.applyMargins(snackBarView)

            // The insets are returned unchanged, so reapplying the margins is the only effect.
            return insets
        }
    }
}
