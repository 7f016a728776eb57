/*
 * Calls LoanActivity.updateButtonState after every edit to the watched field, so the button state
 * follows the current input; the before and on-change callbacks are empty.
 */
package app.loan.action

import android.text.Editable
import android.text.TextWatcher
import com.obrelor.calculatorapp.ui.loan.LoanActivity

public class LoanAmountWatcher(activity: LoanActivity) : TextWatcher {

    private val activity: LoanActivity

    override fun afterTextChanged(s: Editable?) {
        LoanActivity.updateButtonState(activity)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    init {
        this.activity = activity
    }
}
