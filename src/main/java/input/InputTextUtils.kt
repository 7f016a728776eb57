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

    @JvmStatic
    fun init(activity: Activity) = applyTo(activity)

    @JvmStatic
    fun isEmpty(view: android.widget.TextView): Boolean = view.text.isNullOrEmpty()

    @JvmStatic
    fun textOf(view: android.widget.TextView): String = view.text?.toString().orEmpty()

    @JvmStatic
    fun getText(view: EditText): String = view.text()

    @JvmStatic
    fun setText(view: EditText, text: String) = view.setInputText(text)

    @JvmStatic
    fun setInputText(view: EditText, text: String) = view.setInputText(text)

    @JvmStatic
    fun getRawText(view: android.widget.TextView): String = view.text?.toString().orEmpty()

    @JvmStatic
    fun hasText(view: EditText): Boolean = view.hasText()

    /** The text typed into [editText]. */
    @JvmStatic
    fun getInputText(editText: EditText): String = editText.text?.toString() ?: ""
}
