package app.currency.ui

import app.databinding.LoanBinding

/** Click callback shared by several screens; [kind] selects the action. 4: a tap beside the loan's fields closes its keypad. */
class BackClickListener(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            4 -> {
                val binding = target as LoanBinding
                if (binding.keyboard.isExpanded()) {
                    binding.keyboard.hide()
                    binding.focusView.requestFocus()
                }
            }
        }
        return Unit
    }
}
