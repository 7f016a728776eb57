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

    /** A field's number as typed, without the grouping separators it is shown with. */
    @JvmStatic
    fun getText(view: TextView): String = view.text?.toString()?.replace(",", "")?.trim() ?: ""
}
