package loanactions

import android.view.View
import app.databinding.LoanBinding

/** The amount's hint hides while the field has focus or text. */
class AmountFocusListener(private val binding: LoanBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.amountHint.visibility =
            if (hasFocus || !binding.amountInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
