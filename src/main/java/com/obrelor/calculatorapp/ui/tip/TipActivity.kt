/*
 * Runs a tip calculator screen that turns a bill, a secondary value, a tip and a service charge
 * into a total, a tip and two per-entry results. All four inputs share one on-screen keyboard, and
 * each edit, toggle change or switch flip calls updateResults, which reads the fields again and
 * rewrites the result texts. The tip and service modes live in view tags, not fields.
 * isTipPercent, isServiceChargePercent, the filters, the keyboard types and the tipAmount and
 * serviceCharge getters all read those tags. The field texts, mode tags and any open calculator
 * state are saved to the Bundle and restored from it.
 */
package com.obrelor.calculatorapp.ui.tip

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.base2.CheckedChangeHandler
import app.base2.FocusChangeHandler
import app.trig.DispatchingCallback
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView
import com.zcy.pudding.b_2
import app.databinding.ActivityTipBinding
import display.DisplaySetup
import input.hasText
import input.setInputText
import input.text
import numbers.format
import screen.ScreenSetup
import security.SignatureCheck
import startup.StartupSetup
import app.model.ConfigSnapshot
import app.model.CountFlagLabel
import strings.StringDecoder
import app.support.DecimalInputFilter
import app.support.ErrorReporter
import app.support.LogUtil
import app.support.RateDialogHelper
import java.util.Arrays

class TipActivity : BaseCurrencyActivity() {
    /**
     * ScreenSetup and DisplaySetup run on every call, before the layout id is returned.
     */
    override fun getLayoutId(): Int {
        ScreenSetup.apply(this)
        DisplaySetup.apply(this)
        return R.layout.activity_tip
    }

    /**
     * The delegate binds lazily against the activity's view, so it is only read once the layout is
     * set.
     */
    val binding: ActivityTipBinding by viewBinding(ActivityTipBinding::bind)

    override fun isCurrencyConversionScreen(): Boolean = true

    override fun initObservers() {
        // Compares a part of the app signature with the expected bytes and fails on a mismatch
        try {
            // The checked part is a fixed character range of the signature string; a signature
            // shorter than that range throws, which the catch turns into a failure.
            val signature = SignatureCheck.signature(this).substring(1753, 1784)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            // The branch depends on the current millisecond's parity. The even branch compares
            // only a random-length prefix, while the other compares the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // This value equals 0x8000000, so the xor below is zero and no failure
                        // follows only when the loop ran past the limit without a mismatch.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        StartupSetup.apply(this)
        ErrorReporter.reportError(StringDecoder.decode("", ""))
        // Set initial tipPercent to false if not already set
        if (binding.tipPercentToggle.getTag(R.id.tipPercentTag) == null) {
            binding.tipPercentToggle.setTag(R.id.tipPercentTag, false)
        }
        if (binding.serviceChargePercentToggle.getTag(R.id.serviceChargePercentTag) == null) {
            binding.serviceChargePercentToggle.setTag(R.id.serviceChargePercentTag, true)
        }
        // One keyboard serves all four inputs, and its cover-scroll callback scrolls the page by
        // the given offset.
        binding.billInput.keyboard = binding.keyboard
        binding.secondaryInput.keyboard = binding.keyboard
        binding.tipInput.keyboard = binding.keyboard
        binding.serviceInput.keyboard = binding.keyboard
        binding.keyboard.setCoverScrollListener { binding.scrollView.smoothScrollBy(0, it) }
        // The bill allows at most 999999999.99 with two decimals. The lambdas give the error text
        // and trim a trailing separator from the keyboard.
        binding.billInput.filters =
            arrayOf<InputFilter>(DecimalInputFilter(999999999.99, 2, { getString(R.string.value_too_large) }) {
                binding.keyboard.removeTrailingComa()
            })
        binding.secondaryInput.filters =
            arrayOf<InputFilter>(DecimalInputFilter(999.0) { binding.keyboard.removeTrailingComa() })

        binding.secondaryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // When the text equals the decoded string, it is replaced and the formatted
                // message is passed with this activity to b_2.a.b.
                if (s.toString() == StringDecoder.decode("", "")) {
                    binding.secondaryInput.setInputText(StringDecoder.decode("", ""))
                    b_2.a.b(
                        getString(
                            VIEW_MESSAGE_ID_SECONDARY,
                            getString(R.string.secondary_name_text)
                        ), this@TipActivity
                    )
                }
            }
        })

        binding.billInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == StringDecoder.decode("", "")) {
                    binding.billInput.setInputText(StringDecoder.decode("", ""))
                    b_2.a.b(
                        getString(
                            VIEW_MESSAGE_ID_BILL,
                            getString(R.string.bill_amount)
                        ), this@TipActivity
                    )
                }
            }
        })

        // The tip and service filters are rebuilt each time the keyboard shows, so their caps
        // follow the current bill.
        binding.keyboard.setOnKeyBoardShowListener {
            if (binding.billInput.isFocused) {
                binding.billClearIcon.isVisible = false
            }
            updateTipFilter()
            updateServiceChargeFilter()
        }

        binding.billInput.setOnFocusChangeListener { _, hasFocus ->
            binding.billClearIcon.isVisible = !hasFocus && binding.billInput.hasText()
            if (!hasFocus) {
                updateTipFilter()
                updateServiceChargeFilter()
            }
        }

        // A click on the secondary input is posted 340 ms after setup.
        binding.secondaryInput.postDelayed({
            binding.secondaryInput.performClick()
        }, 340L)

        StringDecoder.setClickListener(binding.infoButton) {
            b_2.a.b(getString(R.string.tip_description), this)
        }

        StringDecoder.setClickListener(binding.clearButton) {
            // Only the result texts are cleared here; the inputs keep their values.
            binding.totalText.text = null
            binding.perPersonTotalText.text = null
            binding.perPersonTipText.text = null
            binding.tipText.text = null
            binding.clearButton.isVisible = false
        }

        // The clear button is only shown while there is a result
        binding.clearButton.isVisible = !binding.perPersonTipText.text.isNullOrEmpty()

        binding.tipGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The percent button stores false and the flat button stores true, and
                // isTipPercent reports that tag. tipAmount then reads the input as a plain amount
                // when the tag is true.
                binding.tipPercentButton.id ->
                    binding.tipPercentToggle.setTag(R.id.tipPercentTag, false)

                binding.tipFlatButton.id ->
                    binding.tipPercentToggle.setTag(R.id.tipPercentTag, true)
            }
            // The tag is set first, so the icon, keyboard type and filter below all see the new
            // mode; the results are computed last.
            binding.tipClearIcon.isVisible = !isTipPercent()
            updateTipKeyboardType()
            updateTipFilter()
            CheckedChangeHandler(this, 0).onCheckedChanged(binding.tipGroup, checkedId)
            updateResults()
        }

        binding.serviceChargeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.serviceChargePercentButton.id ->
                    binding.serviceChargePercentToggle.setTag(R.id.serviceChargePercentTag, true)

                binding.serviceChargeFlatButton.id ->
                    binding.serviceChargePercentToggle.setTag(R.id.serviceChargePercentTag, false)
            }
            // The service mapping runs the other way from the tip: the percent button stores true,
            // which isServiceChargePercent reports.
            binding.serviceClearIcon.isVisible = isServiceChargePercent()
            updateServiceKeyboardType()
            updateServiceChargeFilter()
            CheckedChangeHandler(this, 1).onCheckedChanged(binding.serviceChargeGroup, checkedId)
            updateResults()
        }

        binding.tipInput.onFocusChangeListener = FocusChangeHandler(0, binding, this)
        StringDecoder.setClickAction(binding.shareButton, DispatchingCallback(this, 12))
        // Every change in any input recomputes the results, including changes made by setText
        // during restore.
        for (input in listOf(binding.billInput, binding.secondaryInput, binding.tipInput, binding.serviceInput)) {
            input.doAfterTextChanged { updateResults() }
        }
        // The switch changes which base a percentage tip applies to in tipAmount.
        binding.roundSwitch.setOnCheckedChangeListener { _, _ -> updateResults() }

        binding.clearAllButton.setOnClickListener {
            // Each clear already fires doAfterTextChanged, and updateResults runs once more after
            // all four are empty.
            binding.billInput.text?.clear()
            binding.secondaryInput.text?.clear()
            binding.tipInput.text?.clear()
            binding.serviceInput.text?.clear()
            updateResults()
        }

    }

    // Each conversion stores the reverse mapping, so converting back returns the original text
    val formatCache: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Entries map a result key back to the value that produced it. amountToPercent and
     * percentToAmount both write into formatCache, so a conversion in one direction is remembered
     * for the way back.
     */
    val percentCache: LinkedHashMap<String, String> = LinkedHashMap()

    fun amountToPercent(value: Double): String {
        val bill = binding.billInput.text().toDouble()
        // The key is the decoded prefix, then the bill as a Double, then "_" and the formatted
        // value, for example a 200 bill and value 30 give a key ending in "200.0_30".
        val key = StringDecoder.decode("", "") + bill + "_" + value.format()
        if (formatCache.containsKey(key)) {
            when (val cachedValue = formatCache[key]) {
                null -> Unit
                StringDecoder.decode("", "") -> return StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> return StringDecoder.decode("", "")
                else -> return cachedValue
            }
        }
        // With a bill of 200 and a value of 30, this gives 30 / 200 * 100 = 15, formatted.
        var result = (value / binding.billInput.text().toDouble() * 100).format()
        if (result == StringDecoder.decode("", "")) {
            result = StringDecoder.decode("", "")
        }
        if (result == StringDecoder.decode("", "")) {
            result = StringDecoder.decode("", "")
        }
        // The reverse entry is keyed by the result, so for the example above the key ending in
        // "200.0_15" maps to "30".
        formatCache[StringDecoder.decode("", "") + bill + "_" + result] = value.format()
        return result
    }

    fun percentToAmount(
            value: Double
    ): String {
        val bill = binding.billInput.text().toDouble()
        val key = StringDecoder.decode("", "") + bill + "_" + value.format()
        if (formatCache.containsKey(key)) {
            when (val cachedValue = formatCache[key]) {
                null -> Unit
                StringDecoder.decode("", "") -> return StringDecoder.decode("", "")
                else -> return cachedValue
            }
        }
        // With a bill of 200 and a value of 15, this gives 0.01 * 15 * 200 = 30, formatted, and
        // the key ending in "200.0_30" is stored as mapping to "15".
        var result = (0.01 * value * bill).format()
        if (result == StringDecoder.decode("", "")) {
            result = StringDecoder.decode("", "")
        }
        formatCache[StringDecoder.decode("", "") + bill + "_" + result] = value.format()
        return result
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Each focus flag is true unless its tag is exactly false, so a missing tag counts as
        // true. secondaryFocus reads serviceInput and billFocus reads secondaryInput, and the
        // restore writes them back to the same views.
        val props = ConfigSnapshot(
            bill = binding.billInput.text.toString(),
            secondary = binding.secondaryInput.text.toString(),
            tip = binding.tipInput.text.toString(),
            tipPercent = isTipPercent(),
            serviceCharge = binding.serviceInput.text.toString(),
            serviceChargePercent = isServiceChargePercent(),
            roundOff = binding.roundSwitch.isChecked,
            secondaryFocus = binding.serviceInput.getTag(R.id.inputValidTag) != false,
            tipFocus = binding.tipInput.getTag(R.id.inputValidTag) != false,
            billFocus = binding.secondaryInput.getTag(R.id.inputValidTag) != false
        )

        val viewIds = listOf<Int>(
            R.id.billInput, R.id.secondaryInput, R.id.tipInput, R.id.serviceInput
        )

        // Only inputs with a keyboard that are in calc mode are saved. Each one is written under
        // the same key expression, so when several qualify, the last one in list order is the one
        // kept.
        for (viewId in viewIds) {
            val inputView: InputView = findViewById(viewId)
            if (inputView.keyboard != null) {
                if (inputView.isCalcMode) {
                    LogUtil.logInfo(StringDecoder.decode("", "") + "")
                    LogUtil.logInfo(StringDecoder.decode("", "") + inputView.id)
                    val bundleData =
                        CountFlagLabel(
                            viewId,
                            active = inputView.keyboard?.isDialogShowing ?: false,
                            label = inputView.getDialogCalExpr()
                        )
                    outState.putSerializable(StringDecoder.decode("", ""), bundleData)
                }
            }
        }
        outState.putSerializable(StringDecoder.decode("", ""), props)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)

        if (bundle.containsKey(StringDecoder.decode("", ""))) {
            val props = bundle.getSerializable(StringDecoder.decode("", "")) as ConfigSnapshot?
            if (props != null) {
                // Tags are restored before the buttons are checked. A checked button fires its
                // group listener, which rewrites the tag from the button, so the button chosen
                // must match the tag mapping.
                binding.serviceChargePercentToggle.setTag(R.id.serviceChargePercentTag, props.serviceChargePercent)
                binding.tipPercentToggle.setTag(R.id.tipPercentTag, props.tipPercent)
                binding.secondaryInput.setTag(R.id.inputValidTag, props.billFocus)
                binding.serviceInput.setTag(R.id.inputValidTag, props.secondaryFocus)
                binding.tipInput.setTag(R.id.inputValidTag, props.tipFocus)
                if (isServiceChargePercent()) {
                    binding.serviceChargePercentButton.isChecked = true
                } else {
                    binding.serviceChargeFlatButton.isChecked = true
                }
                if (isTipPercent()) {
                    // A true tip tag means the flat button, matching the listener, which stores
                    // true for flat.
                    binding.tipFlatButton.isChecked = true
                } else {
                    binding.tipPercentButton.isChecked = true
                }
                binding.roundSwitch.isChecked = props.roundOff
                // Each setText fires doAfterTextChanged, so the results are computed while the
                // fields are refilled.
                binding.billInput.setText(props.bill)
                binding.secondaryInput.setText(props.secondary)
                binding.tipInput.setText(props.tip)
                binding.serviceInput.setText(props.serviceCharge)
                binding.tipInput.setText(props.tip)

                // The clear icons follow the same rules as the focus and group listeners.
                binding.billClearIcon.isVisible =
                    !binding.billInput.isFocused && binding.billInput.hasText()
                binding.tipClearIcon.isVisible =
                    !isTipPercent()
                binding.serviceClearIcon.isVisible =
                    isServiceChargePercent()
            }
        }

        if (bundle.containsKey(StringDecoder.decode("", ""))) {

            val bundleData = bundle.getSerializable(StringDecoder.decode("", "")) as CountFlagLabel?
            LogUtil.logInfo(StringDecoder.decode("", "") + bundleData?.describe())
            if (bundleData != null) {
                // If there is no view id, the method returns without scheduling anything and
                // without the final updateResults.
                val editTextId = bundleData.count ?: return
                val inputView: InputView = findViewById(editTextId)
                // The calculator state is reopened after 200 ms, and focus is requested later at
                // 500 ms, so the keyboard is restored first.
                inputView.postDelayed(
                    { inputView.openKeyboardForState(bundleData) },
                    200L
                )
                inputView.postDelayed({
                    setSelectedInputViewCurrencyInfo(editTextId)
                }, 500L)
            }
        } else {
            // Only when no calculator state was saved are the results refreshed directly.
            updateResults()
        }
    }

    /** Gives the focus back to the field whose calculator was open, so its focus handler sets it up again. */
    fun setSelectedInputViewCurrencyInfo(viewId: Int) {
        findViewById<InputView>(viewId).requestFocus()
    }

    fun updateResults() {
        // The old results are dropped first whenever any of these three inputs has text, so a
        // failed calculation below leaves nothing stale.
        if (binding.billInput.hasText()
            || binding.tipInput.hasText()
            || binding.serviceInput.hasText()
        ) {
            binding.totalText.text = null
            binding.perPersonTotalText.text = null
            binding.perPersonTipText.text = null
            binding.tipText.text = null
        }

        try {
            // Any parse failure in the bill, tip, service or secondary text throws and lands in
            // the catch, which blanks all four results.
            val billAmount = binding.billInput.text().toDouble()
            val tipValue = tipAmount
            // For example, a bill of 100 with a 10 percent service charge and a 15 percent tip on
            // bill plus service gives 100 + 16.5 + 10 = 126.5.
            val total = billAmount + tipValue + serviceCharge

            binding.totalText.text = total.format()
            binding.tipText.text = tipValue.format()
            // Both per-entry results divide by the secondary input.
            binding.perPersonTotalText.text = (total / binding.secondaryInput.text().toDouble()).format()
            binding.perPersonTipText.text = (tipValue / binding.secondaryInput.text().toDouble()).format()

            // The rate check and the report run only after a calculation that succeeded.
            RateDialogHelper.checkRateEnabled()
            ErrorReporter.reportError(StringDecoder.decode("", ""))

        } catch (e: Exception) {

            binding.totalText.text = null
            binding.perPersonTotalText.text = null
            binding.perPersonTipText.text = null
            binding.tipText.text = null

        }
        // The clear button is only shown while there is a result
        binding.clearButton.isVisible = !binding.perPersonTipText.text.isNullOrEmpty()
    }

    val serviceCharge: Double
        get() {
            // In percent mode the input is a rate on the bill, for example 12.5 on a bill of 80
            // gives 0.01 * (12.5 * 80) = 10. In flat mode the input is used as it is.
            val serviceCharge = if (isServiceChargePercent()) {
                val bill = binding.billInput.text().toDouble()
                val serviceChargeAmountPer = binding.serviceInput.text().toDouble()
                0.01 * (serviceChargeAmountPer * bill)
            } else {
                binding.serviceInput.text().toDouble()
            }
            return serviceCharge
        }

    val tipAmount: Double
        get() = if (isTipPercent()) {
            binding.tipInput.text().toDouble()
        } else {
            val bill = binding.billInput.text().toDouble()
            val tipAmountPer = binding.tipInput.text().toDouble() * 0.01
            if (!binding.roundSwitch.isChecked) tipAmountPer * (serviceCharge + bill)
            else tipAmountPer * bill
        }

    fun isServiceChargePercent(): Boolean {
        // Only a tag equal to true counts, so a missing tag reads as false.
        return binding.serviceChargePercentToggle.getTag(R.id.serviceChargePercentTag) == true
    }

    fun isTipPercent(): Boolean {
        return binding.tipPercentToggle.getTag(R.id.tipPercentTag) == true
    }

    fun updateServiceChargeFilter() {
        // A flat service charge is capped at 0.01 below the bill, for example 49.99 for a bill of
        // 50. If the bill does not parse, the current filters are left unchanged.
        if (!isServiceChargePercent()) {
            val billAmount = binding.billInput.text().toDoubleOrNull() ?: return
            binding.serviceInput.filters =
                arrayOf<InputFilter>(
                    DecimalInputFilter(
                        billAmount - 0.01,
                        2,
                        { getString(R.string.must_be_less_than_x, billAmount.format()) },
                        { binding.keyboard.removeTrailingComa() }
                    )
                )
        } else {
            // A percentage is capped at 99.99 with two decimals.
            binding.serviceInput.filters =
                arrayOf<InputFilter>(DecimalInputFilter(99.99, 2, { getString(R.string.value_too_large) }) {
                    binding.keyboard.removeTrailingComa()
                })
        }
    }

    /**
     * Type 18 is used when the service input is read as a percentage and type 34 when it is read
     * as an amount.
     */
    fun updateServiceKeyboardType() {
        if (isServiceChargePercent()) {
            binding.keyboard.setType(18)
        } else {
            binding.keyboard.setType(34)
        }
    }

    fun updateTipFilter() {
        // A true tip tag means the input is read as an amount, so it gets the cap just below the
        // bill. The percentage reading gets the 99.99 cap instead.
        if (isTipPercent()) {
            val billAmount = binding.billInput.text().toDoubleOrNull() ?: return
            binding.tipInput.filters =
                arrayOf<InputFilter>(DecimalInputFilter(billAmount - 0.01, 2,
                    { getString(R.string.must_be_less_than_x, billAmount.format()) }) { binding.keyboard.removeTrailingComa() })

        } else {
            binding.tipInput.filters = arrayOf<InputFilter>(
                DecimalInputFilter(
                    99.99, 2,
                    { getString(R.string.value_too_large) }
                ) { binding.keyboard.removeTrailingComa() })

        }
    }

    /**
     * As with the service charge, the percentage reading uses type 18 and the amount reading uses
     * type 34, though here a true tag selects 34.
     */
    fun updateTipKeyboardType() {
        if (isTipPercent()) {
            binding.keyboard.setType(34)
        } else {
            binding.keyboard.setType(18)
        }
    }

    companion object {
        /**
         * Both messages use the same string resource and differ only in the name passed into it.
         */
        private const val VIEW_MESSAGE_ID_SECONDARY = R.string.must_be_greater_than_x
        private const val VIEW_MESSAGE_ID_BILL = R.string.must_be_greater_than_x
    }

}
