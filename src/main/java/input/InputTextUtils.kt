package input

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText

/** Input set-up shared by the screens: their fields use the app's own keypads. */
object InputTextUtils {
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /** The text typed into [editText]. */
    @JvmStatic
    fun getInputText(editText: EditText): String = editText.text?.toString() ?: ""
}
