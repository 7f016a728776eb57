/*
 * Feedback input dialog whose confirm button stays disabled until the text field holds non-blank
 * text. Confirm submits through ClickAction and closes the dialog, while cancel hides the keyboard
 * and closes it. Every dismissal invokes the callback's onDismiss, so the callback must be set
 * before confirm or dismiss for either to reach it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obrelor.calculatorapp.R
import feedback.InputCallback

class InputDialog(context: Context, themeResId: Int) : AppCompatDialog(
    context, themeResId
) {


    var callback: InputCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_sheet)
        setCanceledOnTouchOutside(false)

        val confirmBtn = findViewById<TextView>(R.id.withdraw_confirm)
        val finput = findViewById<EditText>(R.id.withdraw_cash_account)
        confirmBtn?.apply {
            // Starts disabled because the field starts empty; ButtonStateWatcher enables it again
            // on later edits.
            isEnabled = false
            setOnClickListener(ClickAction(0, finput, this@InputDialog))
        }

        findViewById<TextView>(R.id.app_cancel)?.apply {
            setOnClickListener(KeyboardHideClickListener(finput, this@InputDialog))
        }

        finput?.apply {
            addTextChangedListener(ButtonStateWatcher(confirmBtn))
        }

        // Runs for confirm, cancel and any other dismissal, so onDismiss is reached whichever way
        // the dialog closes.
        setOnDismissListener {
            callback?.apply {
                (onDismiss as () -> Any?).invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Done in onStart, once the window exists, so the dialog fills the screen over a
            // transparent background.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ButtonStateWatcher(private val view: TextView?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Whitespace-only input counts as empty. For example, "  " dims the button to 0.5 and
            // disables it, while " a " restores 1.0 and enables it.
            if (s?.toString()?.trim()?.isNotEmpty() == true) {
                view?.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
            } else {
                view?.apply {
                    alpha = 0.5f
                    isEnabled = false
                }
            }

        }
    }
}
