/*
 * Cancel handler for InputDialog. It hides the soft keyboard from the input's window when an input
 * exists, then always dismisses the dialog.
 */
package app.dialog

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import strings.StringDecoder

class KeyboardHideClickListener(private val input: EditText?, private val dialog: InputDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        input?.apply {
            context.getSystemService(StringDecoder.decode("", "")).run {
                (this as InputMethodManager).hideSoftInputFromWindow(this@apply.windowToken, 0)
            }
        }
        dialog.dismiss()
    }
}
