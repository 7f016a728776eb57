/*
 * Watches the amount field of one list row and copies what the user types into the adapter's data.
 * Each constructor fixes a mode for one kind of row, and afterTextChanged branches on that mode to
 * cast the shared fields back to their real types. In both modes an edit that differs from the
 * stored value is cut to 12 or 13 characters. Only the row the adapter marks as selected then
 * writes its text into the item and notifies the adapter. Non-blank text also triggers
 * RateDialogHelper.checkRateEnabled.
 */
package app.currency.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import app.base.ui.InputAdapter
import app.support.LogUtil
import app.support.RateDialogHelper
import model.CurrencyItem
import model.RateItem
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zcy.pudding.b_2
import com.chad.library.adapter.base.BaseQuickAdapter
import strings.StringDecoder
import input.InputTextUtils
import java.io.Serializable

class InputTextWatcher : TextWatcher {



    constructor(item: CurrencyItem, inputView: InputView, holder: BaseViewHolder, adapter: CurrencyInputAdapter) {
        this.mode = 0
        this.inputView = inputView
        this.item = item
        this.adapter = adapter
        this.holder = holder
    }

    constructor(item: RateItem, adapter: InputAdapter, holder: BaseViewHolder, inputView: InputView) {
        this.mode = 1
        this.item = item
        this.adapter = adapter
        this.holder = holder
        this.inputView = inputView
    }

    /**
     * Set once by a constructor: 0 pairs a CurrencyItem with a CurrencyInputAdapter, 1 pairs a
     * RateItem with an InputAdapter; item and adapter are held under broad types and cast back per
     * mode.
     */
    val mode: Int
    val inputView: InputView
    val item: Serializable
    val adapter: BaseQuickAdapter<*, *>
    val holder: BaseViewHolder

    /**
     * This and onTextChanged do nothing in either mode; all handling waits until the edit is
     * applied, in afterTextChanged.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (mode) {

        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (mode) {

        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                val item = item as CurrencyItem
                val holder = holder
                val adapter = adapter as CurrencyInputAdapter
                val inputView = inputView
                // Only an edit in the focused field is processed, so values written into other
                // rows' fields do not feed back; unfocused rows still reach the rate check below.
                if (inputView.isFocused) {
                    try {
                        // The row at the holder's position must still hold this currency and its
                        // stored value must differ from the text; otherwise the edit is ignored
                        // and the rate check skipped. A position of -1 throws here and is
                        // swallowed by the catch.
                        if (item.code == adapter.data[holder.adapterPosition].code && inputView.text.toString() != adapter.data[holder.adapterPosition].value) {
                            // Text containing the decoded marker may be 13 characters, other text
                            // 12. Longer text is cut: 15 characters without the marker keep the
                            // first 12. The formatted max_digits_error text is passed with the
                            // activity to b_2.a.c.
                            if (InputTextUtils.getText(inputView).contains(StringDecoder.decode("", ""), false)) {
                                if (InputTextUtils.getText(inputView).length > 13) inputView.setText(
                                    InputTextUtils.getText(inputView).substring(0, 13)
                                ).also {
                                    b_2.a.c(
                                        inputView.context.getString(R.string.max_digits_error)
                                            .format(StringDecoder.decode("", "")), inputView.context as Activity
                                    )
                                }
                            } else {
                                if (InputTextUtils.getText(inputView).length > 12) inputView.setText(
                                    InputTextUtils.getText(inputView).substring(0, 12)
                                ).also {
                                    b_2.a.c(
                                        inputView.context.getString(R.string.max_digits_error)
                                            .format(StringDecoder.decode("", "")), inputView.context as Activity
                                    )
                                }
                            }

                            // Only the adapter's selected row writes its text into the item and
                            // calls onValueChanged; other rows keep their stored value.
                            if (adapter.selectedIndex == holder.adapterPosition) {
                                item.value = InputTextUtils.getText(inputView)
                                adapter.onValueChanged(holder, item)
                            }

                        } else {
                            return
                        }
                    } catch (e: Exception) {
                        // DO NOTHING
                    }
                }
                if (!editable.isNullOrBlank()) RateDialogHelper.checkRateEnabled()
            }
            1 -> {
                // Rate rows come after the header views, so the data index is the absolute
                // position minus headerLayoutCount; position 3 with one header gives data index 2.
                val row = holder.absoluteAdapterPosition - (adapter as InputAdapter).headerLayoutCount
                if ((item as RateItem).code == adapter.data[row].code) {
                    val inputView = inputView
                    // Unlike mode 0 there is no try/catch, and the log line and rate check need
                    // only a code match and changed text, not focus.
                    if (inputView.text.toString() != adapter.data[row].value) {
                        LogUtil.logInfo(StringDecoder.decode("", "") + item.value)
                        if (inputView.isFocused) {
                            val text = inputView.text
                            // A null text counts as lacking the marker and gets the 12-character
                            // cap.
                            if (text != null && text.contains(StringDecoder.decode("", ""), false)) {
                                if (InputTextUtils.getText(inputView).length > 13) inputView.setText(
                                    InputTextUtils.getText(inputView).substring(0, 13)
                                ).also {
                                    b_2.a.c(
                                        inputView.context.getString(R.string.max_digits_error)
                                            .format(StringDecoder.decode("", "")), inputView.context as Activity
                                    )
                                }
                            } else {
                                if (InputTextUtils.getText(inputView).length > 12) inputView.setText(
                                    InputTextUtils.getText(inputView).substring(0, 12)
                                ).also {
                                    b_2.a.c(
                                        inputView.context.getString(R.string.max_digits_error)
                                            .format(StringDecoder.decode("", "")), inputView.context as Activity
                                    )
                                }
                            }
                            // adapter.mode is compared with the row index, so only the row equal
                            // to it updates the item and calls onItemChanged.
                            if (adapter.mode == row) {
                                item.value = InputTextUtils.getText(inputView)
                                adapter.onItemChanged(holder, item)
                            }
                        }
                        if (!editable.isNullOrBlank()) RateDialogHelper.checkRateEnabled()
                    }
                }
            }
        }
    }

    private fun discardInput(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {}
    private fun discardEdit(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {}
    private fun discardUpdate(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {}
    private fun discardChange(i: Int, i2: Int, i3: Int, charSequence: CharSequence?) {}
}
