/*
 * Binds each CurrencyItem to an input_currency row and wires its input to the shared
 * NumberKeyBoard and to listeners that call back into this adapter. An edited amount reaches the
 * other rows through onValueChanged, which converts each one with updateFrom, and
 * refreshOtherItems, which writes the new values into the visible views. recalculate swaps a
 * two-row list and converts the kept amount across. selectedIndex and focusPosition are shared by
 * binding, the swap, and the findFocusedState / restoreState pair.
 */
package app.currency.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import strings.StringDecoder.decode
import app.common.flagDrawableResId
import app.common.getCode
import app.common.getRate
import ext.setOnSingleClickListener as setOnClick
import model.CurrencyItem
import app.format.toMyLocalPlain
import app.calc.ui.CalcInputDialog
import app.model.TaggedStatus
import input.InputTextUtils
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * 多币种输入框 Adapter
 */
class CurrencyInputAdapter(val keyBoard: NumberKeyBoard) :
    BaseQuickAdapter<CurrencyItem, BaseViewHolder>(R.layout.input_currency, null) {

    /** 刷新后要重新聚焦的位置 */
    var focusPosition: Int? = null

    /** 互换后回调，通知外部刷新 */
    var onChanged: (() -> Unit)? = null

    /** 记录当前获取焦点的输入框位置，互换时用它决定保留哪个金额 */
    var selectedIndex = 0

    /** 输入框可用宽度 */
    var inputWidth = 0

    /**
     * Each division below uses 12 significant digits with half-even rounding. Without a
     * MathContext, BigDecimal.divide throws on a quotient such as 1/3 that never ends.
     */
    val mathContext = MathContext(12, RoundingMode.HALF_EVEN)

    override fun convert(helper: BaseViewHolder, item: CurrencyItem) {
        val a = item
        val code = a.getCode()
        helper.setText(R.id.amountText, code)
        // 根据 code 决定图片显示与否
        val ivFlag = helper.getView<ImageView>(R.id.flag)
        if (code.startsWith(decode("", ""), false)) {
            helper.setVisible(R.id.amountText, false)
            ivFlag.visibility = View.GONE
        } else {
            helper.setVisible(R.id.amountText, true)
            ivFlag.visibility = View.VISIBLE
            // Uses the world flag when the code is empty or flagDrawableResId gives no positive
            // id.
            if (code.isNotEmpty()) {
                val resId = a.flagDrawableResId()
                if (resId > 0) {
                    ivFlag.setImageResource(resId)
                } else {
                    ivFlag.setImageResource(R.drawable.ic_world_flag)
                }
            } else {
                ivFlag.setImageResource(R.drawable.ic_world_flag)
            }
        }
        val name = a.name
        if (name.isEmpty()) {
            helper.setText(R.id.tvName, R.string.country)
        } else {
            helper.setText(R.id.tvName, name)
        }

        // 未选币种时清空金额
        if (name.isEmpty()) {
            a.value = null
        }

        val inputText = helper.getView<InputView>(R.id.inputText)

        // Computed once and cached: screen width minus dp_84, both paddings and 5 px. At 1080 px,
        // with dp_84 at 252 px and 24 px padding on each side, this gives 775.
        if (inputWidth <= 0) {
            val context = inputText.context
            inputWidth = context.resources.displayMetrics.widthPixels -
                    inputText.context.resources.getDimensionPixelSize(
                        R.dimen.dp_84
                    ) - inputText.paddingStart - inputText.paddingEnd - 5
        }

        inputText.setOnKeyDownListener(AdapterKeyListener(0, this, helper))

        inputText.numberKeyBoard = keyBoard

        inputText.setOnFocusChangeListener(CurrencyFocusListener(a, inputText, helper, this))

        // 聚焦时把币种信息传给键盘
        if (inputText.isFocused) {
            val value = a.getCode() + " " + name
            CalcInputDialog.configure(a.flagDrawableResId(), value)
        }

        inputText.setOnInterpolator(ValidateAction(a, this, helper, 0))

        val text = a.value?.toMyLocalPlain() ?: ""
        val width = inputWidth
        inputText.setDisplayText(if (width <= 0) -1 else width, text)
        helper.setVisible(
            R.id.tvHint,
            !inputText.isFocused && InputTextUtils.getText(inputText).isEmpty()
        )

        inputText.addTextChangedListener(InputTextWatcher(a, inputText, helper, this))

        // 把焦点还给 focusPosition 指向的输入框
        if (focusPosition != null) {
            val pos = helper.adapterPosition
            val target = focusPosition
            if (target != null && pos == target) {
                focusPosition = null
                inputText.requestFocus()
            }
        }

        if (selectedIndex == helper.adapterPosition) {
            InputView.focusAndSelect(inputText, inputText.isFocused)
        }

        // The swap control appears only on row 0 of a two-row list.
        if (data.size == 2 && helper.adapterPosition == 0) {
            helper.setVisible(R.id.changeIc, true)
            helper.getView<View>(R.id.ivSwap).setOnClick(AdapterAction(this, 1))
        } else {
            helper.setVisible(R.id.changeIc, false)
        }

        // 更改币种
        helper.getView<View>(R.id.countryDropDown).setOnClick(CurrencyPickerOpener(a, helper, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        // Holders are marked not recyclable, so RecyclerView won't reuse one for another position
        // while it is in use.
        vh.setIsRecyclable(false)
        return vh
    }

    /**
     * 互换两行的金额数值
     */
    fun recalculate() {
        // 只有两个输入项时才允许互换
        if (itemCount - (if (hasFooterLayout()) 1 else 0) != 2) return
        // A row with no currency chosen stops the swap after the select_currency_tip warning.
        val any = data.find { item -> item.name.isEmpty() }
        if (any != null) {
            val activity = context as Activity
            com.zcy.pudding.b_2.a(
                com.zcy.pudding.b_2.a, activity,
                activity.getString(R.string.select_currency_tip),
                R.drawable.ic_warning
            )
            return
        }
        val lastItem = data.last()
        val firstItem = data.removeAt(0)

        try {
            var amount = 0.0
            // The focused last row keeps its amount, which moves to the first item, and the last
            // item gets amount × last rate ÷ first rate. With last at 100 and rate 2 and first at
            // rate 4, the first item gets 100 and the last gets 50. Re-adding the first item at
            // the end gives [50, 100], and focus returns to position 1. A non-numeric amount
            // counts as 0.
            if (selectedIndex == 1) {
                val value = lastItem.value
                firstItem.value = value
                var converted: String? = null
                if (!value.isNullOrEmpty()) {
                    val parsed = firstItem.value?.toDoubleOrNull()
                    if (parsed != null) {
                        amount = parsed
                    }
                    converted = BigDecimal(amount)
                        .multiply(BigDecimal(lastItem.getRate()))
                        .divide(BigDecimal(firstItem.getRate()), mathContext)
                        .toPlainString()
                        .toMyLocalPlain()
                }
                lastItem.value = converted

                data.add(firstItem)
                focusPosition = selectedIndex
            } else {
                // Otherwise the last item takes the first row's amount, and the first item gets
                // amount × first rate ÷ last rate. With first at 100 and rate 4 and last at rate
                // 2, the result is [100, 200].
                val value = firstItem.value
                lastItem.value = value
                val converted: String?
                if (!value.isNullOrEmpty()) {
                    val parsed = lastItem.value?.toDoubleOrNull()
                    if (parsed != null) {
                        amount = parsed
                    }
                    converted = BigDecimal(amount)
                        .multiply(BigDecimal(firstItem.getRate()))
                        .divide(BigDecimal(lastItem.getRate()), mathContext)
                        .toPlainString()
                        .toMyLocalPlain()
                } else {
                    converted = null
                }
                firstItem.value = converted

                data.add(firstItem)
                focusPosition = null
            }
        } catch (ex: Exception) {
            // 换算失败时保持当前列表
            data.add(0, firstItem)
            if (selectedIndex == 1) updateFrom(firstItem, lastItem) else updateFrom(lastItem, firstItem)
        }
        notifyDataSetChanged()
        onChanged?.invoke()
    }

    /**
     * item1's amount becomes item1 rate × item2 amount ÷ item2 rate: 10 at rate 2 into rate 5
     * gives 25. An empty source, a non-numeric amount or a zero rate leaves item1 null.
     */
    fun updateFrom(item1: CurrencyItem, item2: CurrencyItem) {
        try {
            val value = item2.value
            val sourceName = item2.name
            // 已存在币种交换，直接赋值，目的是为了防止手输的精度丢失
            if (!value.isNullOrEmpty()) {
                if (sourceName.isNotEmpty() && sourceName == item1.name) {
                    item1.value = item2.value
                    return
                }
                val result = BigDecimal(item1.getRate()).multiply(BigDecimal(value))
                    .divide(BigDecimal(item2.getRate()), mathContext)
                if (result.toDouble() == BigDecimal(0).toDouble()) {
                    item1.value = decode("", "")
                    return
                }
                item1.value = result.toPlainString()
                return
            }
            item1.value = null
        } catch (ex: Exception) {
            item1.value = null
        }
    }

    /**
     * Scans the laid-out rows for an input with a keyboard attached and selectForDk set, and
     * reports that position, whether the keyboard dialog is showing and its expression. The amount
     * always comes from data[selectedIndex]; when no row matches, the result holds selectedIndex
     * and false flags.
     */
    fun findFocusedState(): TaggedStatus? {
        val count = itemCount
        for (position in 0 until count) {
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: continue
            if (holder.itemViewType == 0) {
                val inputText = holder.getView<InputView>(R.id.inputText)
                if (inputText.numberKeyBoard != null && inputText.selectForDk) {
                    val value = data[selectedIndex].value
                    val inputKeyBoard = inputText.numberKeyBoard
                    val showing = inputKeyBoard?.isDialogShowing ?: false
                    val calcExpr = inputText.getDialogCalExpr()
                    return TaggedStatus(value, position, true, showing, calcExpr)
                }
            }
        }
        return TaggedStatus(data[selectedIndex].value, selectedIndex, false, false, "")
    }

    /** Puts back the base row and its amount that [findFocusedState] kept. */
    fun restoreState(state: TaggedStatus?) {
        // Restores only to an in-range row that is laid out, reading the index from state.size and
        // the amount from state.name.
        if (state == null || state.size !in data.indices) return
        val holder = recyclerView.findViewHolderForAdapterPosition(state.size) as? BaseViewHolder ?: return
        selectedIndex = state.size
        data[selectedIndex].value = state.name
        val inputText = holder.getView<InputView>(R.id.inputText)
        // Posted, so the view update runs later on the UI thread, after the current work.
        inputText.post(UpdateInputRunnable(inputText, state, this, holder, state))
    }

    /**
     * Rows with the edited row's name copy the selected row's amount, other named rows are
     * converted from the edited item, and unnamed rows are skipped. An empty amount clears every
     * row.
     */
    fun onValueChanged(helper: BaseViewHolder, value: CurrencyItem) {
        if (!value.value.isNullOrEmpty()) {
            for (item in data) {
                if (item.name.isNotEmpty()) {
                    if (item.name == value.name) {
                        item.value = data[selectedIndex].value
                        continue
                    }
                    updateFrom(item, value)
                }
            }
            refreshOtherItems(helper)
        } else {
            for (item in data) {
                item.value = null
            }
            refreshOtherItems(helper)
        }
    }

    /**
     * Skips the row being edited so its typed text stays; rows that aren't laid out get their
     * value when next bound.
     */
    fun refreshOtherItems(helper: BaseViewHolder) {
        val count = itemCount
        for (position in 0 until count) {
            if (position != helper.adapterPosition) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: continue
                if (holder.itemViewType == 0) {
                    val item = data[position]
                    val inputText = holder.getView<InputView>(R.id.inputText)
                    val value = item.value?.toMyLocalPlain() ?: ""
                    inputText.setDisplayText(-1, value)
                    holder.setVisible(
                        R.id.tvHint,
                        InputTextUtils.getText(inputText).isEmpty()
                    )
                    if (inputText.isFocused) {
                        try {
                            // Any exception from setSelection is ignored, leaving the cursor where
                            // it was.
                            inputText.setSelection(value.length)
                        } catch (ex: Exception) {
                        }
                    }
                }
            }
        }
    }
}
