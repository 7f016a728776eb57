/*
 * Reacts to focus changes on three kinds of input, chosen by mode. Mode 0 guards the tip field of
 * a TipActivity and mode 1 the bill field. Any other mode drives a DateActivity screen, where
 * binding holds the activity and host holds its ActivityDateBinding. On gaining focus, modes 0 and
 * 1 publish the field's title, input type and upper limit through the shared InputConfig fields.
 * On losing focus they reset or restore field values.
 */
package app.base2

import android.view.View
import app.databinding.ActivityDateBinding
import app.databinding.ActivityTipBinding
import app.dispatch.CallbackRunnable
import app.input.InputConfig
import input.InputTextUtils
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.zcy.pudding.b_2
import strings.StringDecoder

/**
 * Both binding and host are untyped, so each mode casts them, and a mismatch with the mode throws
 * ClassCastException.
 */
class FocusChangeHandler(val mode: Int, val binding: Any, val host: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val binding = this.binding as ActivityTipBinding
                val inputView = binding.tipInput
                if (hasFocus) {
                    val billView = binding.billInput
                    // The tip cannot be entered before a bill. Focus moves off the tip and back to
                    // the bill, a message is shown, and a CallbackRunnable is posted on the bill
                    // view to run 300 ms later.
                    if (InputTextUtils.isEmpty(billView)) {
                        inputView.clearFocus()
                        (inputView.parent as View).requestFocus()
                        val activity = host as TipActivity
                        b_2.a(b_2.a, activity, activity.getString(2131886592), 2131230976)
                        billView.requestFocus()
                        billView.postDelayed(CallbackRunnable(12, activity, binding), 300L)
                        return
                    }
                    val activity = host as TipActivity
                    // An unset or true tag clears the field on this focus; setting it to false
                    // stops later focuses from wiping the entry.
                    if (activity.binding.tipInput.getTag(2131362247) != false) {
                        inputView.setText("")
                        activity.binding.tipInput.setTag(2131362247, false)
                    }
                    activity.updateTipKeyboardType()
                    activity.updateTipFilter()
                    val billValue = InputTextUtils.getText(activity.binding.billInput).toDoubleOrNull() ?: 0.0
                    InputConfig.title = binding.tipPercentToggle.text.toString()
                    InputConfig.position = -1
                    InputConfig.inputType = 2
                    // The tip may not reach the bill amount
                    InputConfig.maxValue = billValue - 0.01
                } else if (InputTextUtils.isEmpty(inputView)) {
                    // An empty tip field that loses focus is given a default text from
                    // StringDecoder.
                    InputTextUtils.setText(inputView, StringDecoder.decode("", ""))
                }
            }
            1 -> {
                val binding = this.binding as ActivityTipBinding
                if (hasFocus) {
                    binding.keyboard.setType(34)
                    InputConfig.title = binding.billTitle.text.toString()
                    InputConfig.position = -1
                    InputConfig.inputType = 1
                    // The bill itself is capped at 999999999.99.
                    InputConfig.maxValue = 999999999.99
                } else {
                    val activity = host as TipActivity
                    var updated = false
                    // Leaving the bill field resets a tip whose value exceeds the bill, checked
                    // only while isTipPercent holds.
                    if (activity.isTipPercent() && (InputTextUtils.getText(activity.binding.billInput).toDoubleOrNull() ?: 0.0) < (InputTextUtils.getText(activity.binding.tipInput).toDoubleOrNull() ?: 0.0)) {
                        InputTextUtils.setText(activity.binding.tipInput, StringDecoder.decode("", ""))
                        updated = true
                    }
                    // The same reset applies to a service charge in amount form, for example 25
                    // against a bill of 20.
                    if (!activity.isServiceChargePercent() && (InputTextUtils.getText(activity.binding.billInput).toDoubleOrNull() ?: 0.0) < (InputTextUtils.getText(activity.binding.serviceInput).toDoubleOrNull() ?: 0.0)) {
                        InputTextUtils.setText(activity.binding.serviceInput, StringDecoder.decode("", ""))
                        updated = true
                    }
                    // Results are recomputed only when one of the two resets happened.
                    if (updated) activity.updateResults()
                }
                // This runs on both gain and loss of focus, so the placeholder shows only while
                // the bill is unfocused and empty.
                binding.billPlaceholder.visibility = if (!hasFocus && InputTextUtils.isEmpty(binding.billInput)) View.VISIBLE else View.GONE
            }
            else -> {
                val activity = binding as DateActivity
                val dateBinding = host as ActivityDateBinding
                activity.updateLoading(hasFocus)
                // Losing focus writes currentValue back into the input, replacing whatever text
                // was typed.
                if (hasFocus) activity.showMode(DateActivity.Mode.EDIT) else dateBinding.valueInput.setText(activity.currentValue.toString())
            }
        }
    }
}
