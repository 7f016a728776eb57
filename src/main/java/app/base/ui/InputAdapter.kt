/*
 * Binds a list of RateItem rows, each with a currency title and an InputView, and keeps every
 * row's value in step with the one being edited. A change flows through onItemChanged into
 * convertItem and calculate for each other row, and refreshViews then rewrites the text of the
 * other rows on screen. swapFirstLast trades the two rows and recomputes one value depending on
 * mode. focusPosition carries a pending focus request into the next convert call. View holders are
 * created non-recyclable.
 */
package app.base.ui

import app.calc.LazyAction
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calc.eval.ExpressionEvaluator
import app.calc.ui.CalcInputDialog
import app.dialog.KeyboardListener
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zcy.pudding.b_2
import helpers.AdHelper
import app.currency.ui.InputTextWatcher
import listeners.KeyDownAction
import app.currency.ui.ValidateAction
import model.RateItem
import text.StringUtils
import strings.StringDecoder
import input.InputTextUtils
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class InputAdapter(
    val activity: Activity,
    val label: String,
    val keyBoard: NumberKeyBoard
) : BaseQuickAdapter<RateItem, BaseViewHolder>(R.layout.item_converter_input, null) {

    var lazyAction: LazyAction? = null
    /**
     * Chooses the branch swapFirstLast takes, and is the data index whose value onItemChanged
     * copies into rows sharing the edited currency.
     */
    var mode = 0
    /**
     * Adapter position whose input should take focus at its next bind; convert clears it once that
     * holder consumes it.
     */
    var focusPosition: Int? = null
    /**
     * Text width in pixels, computed once in convert from screen width minus a dimension, the
     * input's padding and 5; zero means not yet computed.
     */
    var cachedWidth = 0
    /**
     * 100 significant digits with half-even rounding, used only for the division branch of
     * calculate.
     */
    val mathContext = MathContext(100, RoundingMode.HALF_EVEN)

    /** Update all other items' displayed values */
    fun refreshViews(holder: BaseViewHolder) {
        // Walks every adapter position, headers included, and skips the edited holder, positions
        // with no bound holder and view types other than 0; the data index is the position minus
        // headerLayoutCount.
        for (i in 0 until itemCount) {
            if (i == holder.absoluteAdapterPosition) continue
            val item = recyclerView.findViewHolderForAdapterPosition(i) as? BaseViewHolder ?: continue
            if (item.itemViewType != 0) continue
            val theItem = data[i - headerLayoutCount]
            val input = item.getView<InputView>(R.id.inputView)
            val text = theItem.value?.let { AdHelper.formatNumber(it) }.orEmpty()
            input.setDisplayText(-1, text)
            val blank = StringUtils.isBlank(InputTextUtils.textOf(input))
            // The erase view is hidden while the input has text and shown when it is blank.
            item.setGone(R.id.tvErase, !blank)
            if (input.isFocused) input.setSelection(text.length)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RateItem) {
        holder.setGone(R.id.tvAdd, true)
        val currency = item.currency
        val name = item.nameRes
        // Falls back to the select_currency string when either the currency code or the name
        // resource is missing.
        val title = if (currency.isNullOrEmpty() || name == null) context.getString(R.string.select_currency) else context.getString(name) + StringDecoder.decode("", "") + currency + ")"
        holder.setText(R.id.tvName, title)
        // A row without a currency has its value cleared, so no number is shown under the
        // placeholder title.
        if (currency.isNullOrEmpty()) {
            item.value = null
        }

        // Set input
        val inputView = holder.getView<InputView>(R.id.inputView)
        if (cachedWidth <= 0) {
            cachedWidth = inputView.context.resources.displayMetrics.widthPixels - inputView.context.resources.getDimensionPixelSize(R.dimen._80sdp) - inputView.paddingStart - inputView.paddingEnd - 5
        }
        inputView.setOnKeyDownListener(KeyDownAction(2, this, holder))
        inputView.numberKeyBoard = keyBoard
        inputView.setOnFocusChangeListener(Observer(this, holder, inputView))

        // Update dialog displayed text
        if (inputView.isFocused) {
            val title1 = holder.getView<TextView>(R.id.tvName).text.toString()
            CalcInputDialog.configure(-1, title1)
        }
        inputView.setOnInterpolator(ValidateAction(item, this, holder, 1))

        // Show the formatted value
        val value = item.value
        // A null value leaves the input's existing text untouched.
        if (value != null) {
            val formatted = AdHelper.formatNumber(value)
            val width = if (cachedWidth > 0) cachedWidth else -1
            inputView.setDisplayText(width, formatted)
        }
        holder.setGone(R.id.tvErase, inputView.isFocused || !StringUtils.isBlank(InputTextUtils.textOf(inputView)))

        inputView.addTextChangedListener(InputTextWatcher(item, this, holder, inputView))
        // Only the holder at the pending position consumes the request, so other rows bound
        // earlier leave it set.
        if (focusPosition != null) {
            val position = focusPosition
            if (position != null && holder.absoluteAdapterPosition == position) {
                focusPosition = null
                inputView.requestFocus()
            }
        }

        StringDecoder.setClickListener(holder.getView<View>(R.id.layoutCurrency), ItemClickAction(this, holder, item))
        // With exactly two data items, only the first data row shows tvName2 and wires the swap
        // control.
        if (data.size == 2 && holder.absoluteAdapterPosition - headerLayoutCount == 0) {
            holder.setGone(R.id.tvName2, false)
            StringDecoder.setClickListener(holder.getView<View>(R.id.swap), KeyboardListener(this, 8))
        } else {
            holder.setGone(R.id.tvName2, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.setIsRecyclable(false)
        return holder
    }

    /**
     * Calculate output value = (displayItem.input / rateBase) * inputItem.rateBase
     * Which is input / sourceRate * targetRate
     * @param input The input string/number
     * @param rateA Input wallet's rateBase
     * @param rateB Output wallet's rateBase
     */
    fun calculate(input: String, rateA: String, rateB: String): BigDecimal {
        // Equal rate strings return the input unchanged. Otherwise the ratio larger/smaller is
        // evaluated, cut to 18 characters and rounded to 15 decimals. The rates are ordered by
        // string compareTo. Example: input "10", rateA "5", rateB "2": "2" sorts below "5", so 10
        // / 2.5 = 4.
        return try {
            if (rateB == rateA) {
                BigDecimal(input)
            } else if (rateB.compareTo(rateA) > 0) {
                // targetVal = input * (rateB / rateA)
                var p = ExpressionEvaluator.evaluate("$rateB/$rateA")
                if (p.length > 18) p = p.substring(0, 18)
                BigDecimal(p).roundTo15().multiply(BigDecimal(input).roundTo15())
            } else {
                var p2 = ExpressionEvaluator.evaluate("$rateA/$rateB")
                if (p2.length > 18) p2 = p2.substring(0, 18)
                BigDecimal(input).roundTo15().divide(BigDecimal(p2).roundTo15(), mathContext)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            BigDecimal(0)
        }.also { Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapFirstLast() {
        // Data rows only: headers and one footer, if present, are subtracted.
        val count = itemCount - headerLayoutCount - if (hasFooterLayout()) 1 else 0
        if (count != 2) return // Only do when 2 currency
        // If any row lacks a currency or name resource, a message is shown and nothing changes.
        val nullObject = data.find { it.currency == null || it.nameRes == null }
        if (nullObject != null) {
            val host = context as Activity
            b_2.a(b_2.a, host, host.getString(R.string.please_select_currency), R.drawable.ic_error)
            return
        }

        // The first row is removed and appended, so the two rows trade places.
        val last = data.last()
        val first = data.removeAt(0)
        // The moved row takes the last row's old value. The last row gets that value converted
        // from the first row's rate to its own rate, and focus is then requested at position mode.
        if (mode == 1) {
            first.value = last.value

            val lastVal = last.value
            val firstCode = first.rate
            val lastCode = last.rate
            val converted = if (lastVal.isNullOrEmpty()) null else AdHelper.formatNumber(calculate(lastVal, firstCode, lastCode).toPlainString())
            last.value = converted
            data.add(first)

            focusPosition = mode
        } else {
            // The last row takes the first row's old value, and the moved row gets it converted
            // from the last row's rate to its own; no focus is requested.
            last.value = first.value

            val firstVal = first.value
            val firstCode2 = last.rate
            val lastCode2 = first.rate
            val converted2 = if (firstVal.isNullOrEmpty()) null else AdHelper.formatNumber(calculate(firstVal, firstCode2, lastCode2).toPlainString())
            first.value = converted2
            data.add(first)

            focusPosition = null
        }
        notifyDataSetChanged()
    }

    /**
     * An empty source clears the target, and a matching non-empty currency code copies the value
     * as is. Otherwise the value goes through calculate. Any exception leaves the target null.
     */
    fun convertItem(to: RateItem, from: RateItem) {
        try {
            val value = from.value
            if (value.isNullOrEmpty()) {
                to.value = null
                return
            }
            val fromCode = from.currency
            if (fromCode != null && fromCode.isNotEmpty() && fromCode == to.currency) {
                to.value = from.value
            } else {
                val result = calculate(value, from.rate, to.rate)
                // Comparing as doubles treats every zero scale as zero, for example 0E-30 from the
                // multiply branch.
                if (result.toDouble() == BigDecimal(0).toDouble()) {
                    to.value = StringDecoder.decode("", "")
                } else {
                    to.value = result.toPlainString()
                }
            }
        } catch (ex: Exception) {
            to.value = null
        }
    }

    /**
     * An empty value clears every row, the edited one included. Otherwise each row with another
     * currency is converted from item, and rows without a currency are left alone.
     */
    fun onItemChanged(holder: BaseViewHolder, item: RateItem) {
        val value = item.value
        if (value.isNullOrEmpty()) {
            data.forEach {
                it.value = null
            }
            refreshViews(holder)
        } else {
            data.forEach { converted ->
                val code = converted.currency
                if (code == null || code.isEmpty()) {
                } else if (converted.currency != item.currency) {
                    convertItem(converted, item)
                } else {
                    converted.value = data[mode].value
                }
            }
            refreshViews(holder)
        }
    }

    companion object {
        /**
         * Fixes the scale at 15 with half-up rounding, for example 2.5 becomes 2.500000000000000.
         */
        fun BigDecimal.roundTo15(): BigDecimal {
            val decimalPlaces = 15
            val roundingMode = RoundingMode.HALF_UP
            return this.setScale(decimalPlaces, roundingMode)
        }
    }

}
