/*
 * Responds to a radio group selection in one of three ways, picked by mode. Modes 0 and 1 treat
 * target as a TipActivity and rewrite the tip or service charge field when its percent/amount
 * toggle changes, converting the current figure against the bill. Any other mode treats target as
 * a DebugActivity, shows the chosen button's label in a toast, logs it and stores it in
 * FallbackSettings. Mode 0 keeps its conversions in the activity's formatCache so a later toggle
 * can look them up, while mode 1 converts through the activity's amountToPercent and
 * percentToAmount.
 */
package app.base2

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import app.ui.base.ThemeAwareActivity
import com.obrelor.calculatorapp.ui.test.DebugActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import app.log.Logger2
import remoteconfig2.FallbackSettings
import input.InputTextUtils
import app.number.NumberFormatter
import strings.StringDecoder

/**
 * Mode is fixed at construction, and target must be the activity class that the mode casts to, or
 * the cast throws ClassCastException.
 */
class CheckedChangeHandler(val target: ThemeAwareActivity, val mode: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                val activity = target as TipActivity
                // The flag is stored on the toggle under a fixed tag key before any of the
                // activity's checks below run; it is true for every checked id except the one
                // compared.
                val isAmount = checkedId != 2131362461
                activity.binding.tipPercentToggle.setTag(2131362654, isAmount)
                activity.binding.tipClearIcon.visibility = if (!activity.isTipPercent()) View.VISIBLE else View.GONE
                if (activity.binding.tipInput.isFocused) activity.updateTipKeyboardType()
                val bill = InputTextUtils.getText(activity.binding.billInput).toDoubleOrNull() ?: 0.0
                // A bill that is empty, not a number or zero gives nothing to convert against, so
                // the field is reset and the method stops.
                if (bill == 0.0) {
                    InputTextUtils.setText(activity.binding.tipInput, StringDecoder.decode("", ""))
                    return
                }
                val tipValue = InputTextUtils.getText(activity.binding.tipInput).toDoubleOrNull() ?: 0.0
                activity.updateTipFilter()
                // The cache maps each converted value back to the original, so toggling back restores it
                val cache = activity.formatCache
                if (activity.isTipPercent()) {
                    // This parse cannot throw, because the same bill text already parsed to a
                    // nonzero number above.
                    val billAmount = InputTextUtils.getText(activity.binding.billInput).toDouble()
                    val key = StringDecoder.decode("", "") + billAmount + "_" + NumberFormatter.format(tipValue)
                    val cached = if (cache.containsKey(key)) cache[key] else null
                    val result: String
                    if (cached != null) {
                        result = if (cached == StringDecoder.decode("", "")) StringDecoder.decode("", "") else cached
                    } else {
                        // Percent to amount: a bill of 80 and a tip of 15 give 80 / 100 * 15 = 12,
                        // passed through NumberFormatter.
                        var amount = NumberFormatter.format(billAmount / 100 * tipValue)
                        if (amount == StringDecoder.decode("", "")) {
                            amount = StringDecoder.decode("", "")
                        }
                        // The entry is keyed on the bill and the new amount and holds the percent
                        // it came from, so toggling back with 12 finds 15 again.
                        cache[StringDecoder.decode("", "") + billAmount + "_" + amount] = NumberFormatter.format(tipValue)
                        result = amount
                    }
                    InputTextUtils.setText(activity.binding.tipInput, result)
                } else {
                    val billAmount = InputTextUtils.getText(activity.binding.billInput).toDouble()
                    val key = StringDecoder.decode("", "") + billAmount + "_" + NumberFormatter.format(tipValue)
                    val cached = if (cache.containsKey(key)) cache[key] else null
                    val result: String
                    if (cached != null) {
                        result = when (cached) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> cached
                        }
                    } else {
                        // A zero tip skips the division and takes a fixed decoded string;
                        // otherwise a tip of 12 on a bill of 80 gives 12 / 80 * 100 = 15.
                        var percent = if (tipValue == 0.0) {
                            StringDecoder.decode("", "")
                        } else {
                            NumberFormatter.format(tipValue / billAmount * 100)
                        }
                        if (percent == StringDecoder.decode("", "")) {
                            percent = StringDecoder.decode("", "")
                        }
                        result = if (percent == StringDecoder.decode("", "")) StringDecoder.decode("", "") else percent
                        // The entry is keyed on the bill and the new percent and holds the
                        // original amount, mirroring the other branch.
                        cache[StringDecoder.decode("", "") + billAmount + "_" + result] = NumberFormatter.format(tipValue)
                    }
                    InputTextUtils.setText(activity.binding.tipInput, result)
                }
            }
            1 -> {
                val activity = target as TipActivity
                val isAmount = checkedId == 2131362459
                activity.binding.serviceChargePercentToggle.setTag(2131362630, isAmount)
                activity.binding.serviceClearIcon.visibility = if (activity.isServiceChargePercent()) View.VISIBLE else View.GONE
                if (activity.binding.serviceInput.isFocused) activity.updateServiceKeyboardType()
                val bill = InputTextUtils.getText(activity.binding.billInput).toDoubleOrNull() ?: 0.0
                // Nothing is converted for a missing bill or an empty service field; the field is
                // set and the method returns.
                if (bill == 0.0 || InputTextUtils.isEmpty(activity.binding.serviceInput)) {
                    InputTextUtils.setText(activity.binding.serviceInput, StringDecoder.decode("", ""))
                    return
                }
                activity.updateServiceChargeFilter()
                try {
                    if (activity.isServiceChargePercent()) {
                        val amount = InputTextUtils.getText(activity.binding.serviceInput).toDouble()
                        InputTextUtils.setText(activity.binding.serviceInput, activity.amountToPercent(amount))
                    } else {
                        val percent = InputTextUtils.getText(activity.binding.serviceInput).toDoubleOrNull() ?: 0.0
                        InputTextUtils.setText(activity.binding.serviceInput, activity.percentToAmount(percent))
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // This is the label of the button that became checked, looked up in the group by
                // its id.
                val text = (group.findViewById<RadioButton>(checkedId)).text
                Toast.makeText(target as DebugActivity, "${StringDecoder.decode("", "")}$text", Toast.LENGTH_SHORT).show()
                Logger2.broadcaster.setTag(StringDecoder.decode("", ""))
                Logger2.broadcaster.debug(StringDecoder.decode("", ""), text)
                // The same label is also kept as FallbackSettings.defaultName, replacing the
                // earlier value on each selection.
                FallbackSettings.defaultName = text.toString()
            }
        }
    }
}
