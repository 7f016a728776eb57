/*
 * Discount calculator: price, amount off and percent off share one keypad, and every text change
 * recomputes the final price and the saving. Entries pass two-decimal input filters; the
 * amount-off cap follows the price, rebuilt from it at set-up and when the price field loses
 * focus.
 */
package com.obrelor.calculatorapp.ui.discount

import android.text.InputFilter
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.widget.doAfterTextChanged
import app.databinding.CalculatorLayoutBinding2
import app.discount.ui.DiscountFocusListener
import app.listeners.ClickDispatcher
import app.listeners.FocusListener
import app.support.DecimalInputFilter
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import com.zcy.pudding.b_2
import input.text
import numbers.format

/**
 * Discount screen: the original price, a discount as an amount off and/or as a percent off; it shows
 * the price after the discount and what is saved.
 */
class DiscountActivity : BaseCurrencyActivity() {
    override fun getLayoutId(): Int = R.layout.activity_discount

    val binding: CalculatorLayoutBinding2 by viewBinding(CalculatorLayoutBinding2::bind)

    override fun isCurrencyConversionScreen(): Boolean = true

    override fun initObservers() {
        binding.inputFirst.keyboard = binding.keyboard
        binding.inputSecond.keyboard = binding.keyboard
        binding.inputThird.keyboard = binding.keyboard
        binding.keyboard.setCoverScrollListener { binding.scrollView.smoothScrollBy(0, it) }
        // Price capped at 999999999.99; the first callback shows the too-large message, the second
        // trims a trailing comma through the keypad.
        binding.inputFirst.filters = arrayOf<InputFilter>(
            DecimalInputFilter(999999999.99, 2, { b_2.a.c(getString(R.string.value_too_large), this) }) {
                binding.keyboard.removeTrailingComa()
            })
        binding.inputThird.filters = arrayOf<InputFilter>(
            DecimalInputFilter(100.0, 2, { b_2.a.c(getString(R.string.value_too_large), this) }) {
                binding.keyboard.removeTrailingComa()
            })
        // Caps the amount off from a price already present; with none, that field's filters stay
        // as they are.
        updateAmountFilter()
        binding.inputFirst.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.keyboard.setType(34)
            binding.layerFirst.setBackgroundResource(if (hasFocus) R.drawable.bg_input_layer_thick else R.drawable.bg_input_layer)
            // The cap is rebuilt only here, so an amount typed while the price is being edited is
            // checked against the old price.
            if (!hasFocus) updateAmountFilter()
        }
        binding.inputSecond.onFocusChangeListener = FocusListener(1, binding, null)
        binding.inputThird.onFocusChangeListener = DiscountFocusListener(binding, this)
        binding.layerThird.setOnClickListener(ClickDispatcher(binding, 3))
        for (input in listOf(binding.inputFirst, binding.inputSecond, binding.inputThird)) {
            input.doAfterTextChanged { updateResults() }
        }
    }

    /** The amount off must stay below the price. */
    fun updateAmountFilter() {
        val price = binding.inputFirst.text().toDoubleOrNull() ?: return
        binding.inputSecond.filters = arrayOf<InputFilter>(
            DecimalInputFilter(price - 0.01, 2, { b_2.a.c(getString(R.string.must_be_less_than_x, price.format()), this) }) {
                binding.keyboard.removeTrailingComa()
            })
    }

    fun updateResults() {
        val price = binding.inputFirst.text().toDoubleOrNull()
        val amountOff = binding.inputSecond.text().toDoubleOrNull() ?: 0.0
        val percentOff = binding.inputThird.text().toDoubleOrNull() ?: 0.0
        if (price == null) {
            binding.textFirst.text = null
            binding.textSecond.text = null
            return
        }
        // Both discounts add, then are capped at the price: price 80, 10 off and 25% give 30
        // saved, 50 final; 60 off and 50% give 100, capped to 80.
        val saved = (amountOff + price * percentOff / 100).coerceAtMost(price)
        binding.textFirst.text = getString(R.string.discount_final_price_x, (price - saved).format())
        binding.textSecond.text = getString(R.string.discount_saved_x, saved.format())
    }
}
