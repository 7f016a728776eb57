package loanactions

import android.view.View
import app.databinding.LoanBinding

/** The rate's hint hides while the field has focus or text. */
class RateFocusListener(private val binding: LoanBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.rateHint.visibility =
            if (hasFocus || !binding.rateInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
