/*
 * Reacts to focus changes on the third input. Gaining focus switches the keyboard type, may clear
 * the text and thickens the layer border. Losing focus refills an empty input and restores the
 * normal border.
 */
package app.discount.ui

import android.view.View
import app.databinding.CalculatorLayoutBinding2
import input.InputTextUtils
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import strings.StringDecoder

class DiscountFocusListener(
    private val binding: CalculatorLayoutBinding2,
    private val activity: DiscountActivity,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val inputThird = binding.inputThird
        if (hasFocus) {
            binding.keyboard.setType(18)
            // Clear the input unless its tag asks to keep the current text
            if (activity.binding.inputThird.getTag(R.id.focus_initialized) != false) {
                inputThird.setText("")
            }
            // After the first focus gain the tag is false, so later gains keep the text until
            // other code resets it.
            activity.binding.inputThird.setTag(R.id.focus_initialized, false)
        } else {
            StringDecoder.decode("", "")
            if (InputTextUtils.isEmpty(inputThird)) {
                StringDecoder.decode("", "")
                InputTextUtils.setInputText(inputThird, StringDecoder.decode("", ""))
            }
        }
        binding.layerThird.setBackgroundResource(if (hasFocus) R.drawable.bg_input_layer_thick else R.drawable.bg_input_layer)
        StringDecoder.decode("", "")
        // iconFourth shows only while the input is unfocused and still empty after the refill
        // above.
        binding.iconFourth.visibility =
            if (!hasFocus) {
                StringDecoder.decode("", "")
                if (InputTextUtils.isEmpty(inputThird)) View.VISIBLE else View.GONE
            } else View.GONE
    }

}
