package input

import android.app.Activity
import android.view.WindowManager
import android.widget.TextView

/** Input set-up shared by the screens: their fields use the app's own keypads. */
object InputTextUtils {
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /** A field's text. */
    @JvmStatic
    fun textOf(view: TextView): String = view.text?.toString().orEmpty()

    @JvmStatic
    fun getText(view: TextView): String = textOf(view)

    @JvmStatic
    fun getRawText(view: TextView): String = view.text?.toString().orEmpty()
}
