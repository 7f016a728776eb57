package app.currency.ui

import android.app.Activity
import android.view.View
import app.databinding.LoanBinding

/** Click callbacks selected by [kind]; kind 4 closes the loan keypad, 11 closes the screen. */
class BackClickListener(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            4 -> {
                // A tap beside the loan's fields closes its keypad.
                val binding = target as LoanBinding
                if (binding.keyboard.isExpanded) {
                    binding.keyboard.collapse()
                    binding.focusView.requestFocus()
                }
            }
            11 -> (target as Activity).finish()
        }
    }
}
