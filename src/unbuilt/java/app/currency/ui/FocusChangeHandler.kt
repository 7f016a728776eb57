/*
 * Handles focus changes for two screens, chosen by kind, casting target and owner to the types
 * each branch needs, so a wrong pairing fails the cast. Kind 0 serves the currency search bar: it
 * notifies the bar's listener and shows focusView only while focused. Any other kind serves the
 * tip screen: it blocks entry before an amount is typed, and otherwise fills InputInfo and
 * refreshes the input and result.
 */
package app.currency.ui

import android.view.View
import app.common.decode
import app.databinding.ActivityTipBinding
import app.databinding.LayoutSearchBarBinding
import app.keyboard.InputInfo
import app.tasks.ActionRunnable
import app.ui.base.InputTextUtils
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencySearchBar
import com.obrelor.calculatorapp.ui.tip.TipActivity

class FocusChangeHandler(private val kind: Int, private val target: Any, private val owner: Any) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, f: Boolean) {
        val a = owner; val i = target

        when (kind) {
            0 -> {
                if (f) {
                    (i as CurrencySearchBar).listener?.onFocused()
                }
                (a as LayoutSearchBarBinding).focusView.visibility = if (f) View.VISIBLE else View.GONE
            }
            else -> {
                val binding = i as ActivityTipBinding
                val tvResult = binding.tvResult
                if (f) {
                    val inputText = binding.inputText
                    val activity = a as TipActivity
                    // With no amount yet, focus leaves etName and the empty_warning appears. Focus
                    // then moves to the amount input, and ActionRunnable 13 runs 300 ms later.
                    if (InputTextUtils.isEmpty(inputText)) {
                        val etName = binding.etName
                        etName.clearFocus()
                        (etName.parent as View).requestFocus()
                        com.zcy.pudding.b_2.a(
                            com.zcy.pudding.b_2.a, activity,
                            activity.getString(R.string.empty_warning),
                            R.drawable.ic_warning
                        )
                        inputText.requestFocus()
                        inputText.postDelayed(ActionRunnable(13, activity, binding), 300L)
                    } else {
                        val tag = activity.binding.tvResult.getTag(R.id.first_focus)
                        // A tag that was never set reads as null, which isn't false, so tvResult
                        // is cleared only on the first focus.
                        if (tag != false) {
                            tvResult.setText("")
                            activity.binding.tvResult.setTag(R.id.first_focus, false)
                        }
                        val amount =
                            InputTextUtils.getText(activity.binding.inputText).toDoubleOrNull() ?: 0.0
                        val title = binding.tvMoney.text.toString()
                        InputInfo.title = title
                        InputInfo.iconRes = -1
                        InputInfo.decimals = 2
                        // The maximum sits one cent under the amount: 50 gives 49.99, and an
                        // unreadable amount counts as 0, giving -0.01.
                        InputInfo.maxValue = amount - 0.01
                        activity.refreshInput()
                        activity.refreshResult()
                    }
                } else {
                    if (InputTextUtils.isEmpty(tvResult)) {
                        InputTextUtils.setText(tvResult, decode("", ""))
                    }
                }
            }
        }
    }
}
