/*
 * Shows one row per CurrencyItem with a flag or symbol, a name and an InputView driven by the
 * shared NumberKeyBoard, and keeps all rows converted from one base row. The row that gains focus
 * becomes baseIndex. Key presses there and the view's interpolator callback call updateValues,
 * which rewrites each named item's value through convertValue. refreshOtherItems then pushes the
 * new text into the other bound rows without rebinding them. Values are strings, converted through
 * BigDecimal at 12 significant digits. The companion swaps a two-row list and opens the picker,
 * using focusPosition to refocus a row on the next bind.
 */
package com.obrelor.calculatorapp.ui.currency

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import calculator.converter.conversioncalculator.calculatorapp.R
import com.obrelor.calculatorapp.model.CurrencyInputState
import com.obrelor.calculatorapp.model.CurrencyItem
import com.obrelor.calculatorapp.utils.AccessibilityAnnouncer
import com.obrelor.calculatorapp.utils.CurrencyUtils
import com.obrelor.calculatorapp.utils.CurrencyUtils.setDebouncedClick
import com.obrelor.calculatorapp.utils.CurrencyUtils.setThrottledClick
import com.obrelor.calculatorapp.utils.MessageHelper
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * 货币项适配器
 */
class CurrencyAdapter(private val keyBoard: NumberKeyBoard) :
    BaseQuickAdapter<CurrencyItem, BaseViewHolder>(R.layout.item_unit) {

    /**
     * Position whose value the other rows are converted from; set whenever a row's input gains
     * focus and read by the key-down, swap and picker handlers.
     */
    private var baseIndex: Int = 0
    /**
     * Position to refocus on its next bind; set by swapCurrencies and cleared by the row that
     * consumes it.
     */
    private var focusPosition: Int? = null
    /**
     * 12 significant digits with half-even rounding, used for every division in conversion and
     * swapping.
     */
    private val mathContext = MathContext(12, RoundingMode.HALF_EVEN)

    /** 编辑框最大可用宽度，首次绑定时计算后各行共用 */
    private var inputWidth: Int = 0

    /** 交换货币后回调 */
    var onCompleted: (() -> Unit)? = null

    /** 当前编辑态快照（过程/结果/表达式） */
    fun getCurrentInputState(): CurrencyInputState? {
        // The first row whose InputView holds a calculator expression wins; its position is
        // reported together with the base row's value, not that row's own value.
        val count = itemCount
        if (count > 0) {
            for (i in 0 until count) {
                // Rows without a BaseViewHolder are skipped, so a later row's expression is still
                // found.
                val holder = recyclerView.G(i) as? BaseViewHolder ?: continue
                if (holder.itemViewType == 0) {
                    // 获取当前输入框
                    val inputView = holder.getView<InputView>(R.id.et_value)
                    if (inputView.isCalcExpression()) {
                        // 基准货币的值
                        val baseValue = data[baseIndex].value
                        // 是计算表达式
                        return CurrencyInputState(
                            baseValue, i,
                            true, inputView.hasCalcResult(), inputView.getDialogCalExpr()
                        )
                    }
                }
            }
        }
        // With no expression in progress, the base row's value and index are reported with both
        // flags false and an empty expression.
        return CurrencyInputState(data[baseIndex].value, baseIndex, false, false, "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            // The holder is kept out of the recycled pool, so its views, which carry this row's
            // listeners and watcher, are not handed to other rows from that pool.
            it.setIsRecyclable(false)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CurrencyItem?) {
        if (item != null) {
            /**画flag start*/
            val flag = CurrencyUtils.symbolOf(item)
            holder.setText(R.id.iv_national_flag, flag)
            val ivFlag = holder.getView<ImageView>(R.id.iv_icon_flag)
            val sdk = Build.VERSION.SDK_INT
            // On API 23 and up, a symbol containing ⭕ is handled as on older APIs, with the image
            // gone. Any other symbol shows the image: the item's flag resource when the symbol is
            // empty and flagResId is positive, otherwise the bg_card_2c_r20 drawable.
            if (sdk >= Build.VERSION_CODES.M) {
                if (flag.contains("⭕")) {
                    holder.setGone(R.id.iv_national_flag, false)
                    ivFlag.visibility = View.GONE
                } else {
                    holder.setGone(R.id.iv_national_flag, true)
                    ivFlag.visibility = View.VISIBLE
                    if (flag.isEmpty()) {
                        val id = CurrencyUtils.flagResId(item)
                        if (id > 0) {
                            ivFlag.setImageResource(id)
                        } else {
                            ivFlag.setImageResource(R.drawable.bg_card_2c_r20)
                        }
                    } else {
                        ivFlag.setImageResource(R.drawable.bg_card_2c_r20)
                    }
                }
            } else {
                ivFlag.visibility = View.GONE
                holder.setGone(R.id.iv_national_flag, false)
            }
            /**画flag end*/
            /**画货币名称 start*/
            if (item.name.isEmpty()) {
                holder.setText(R.id.tv_title, R.string.choose_button)
            } else {
                holder.setText(R.id.tv_title, item.name)
            }
            /**画货币名称 end*/
            /**画实际输入框 start*/
            // 未选择货币时清空值
            if (item.name.isEmpty()) {
                // A row with no currency chosen has its value dropped, so it shows no amount;
                // updateValues also skips it while converting.
                item.value = null
            }
            val inputView = holder.getView<InputView>(R.id.et_value)
            if (inputWidth <= 0) {
                // Computed once, from the first bound row: screen width minus dp_30, the view's
                // horizontal padding and 5 px, e.g. 1080 − 90 − 48 − 5 = 933. Until it is
                // positive, bindValue gets -1.
                inputWidth = inputView.context.resources.displayMetrics.widthPixels -
                        inputView.context.resources
                            .getDimensionPixelSize(R.dimen.dp_30) -
                        inputView.paddingStart - inputView.paddingEnd - 5
            }
            inputView.apply {
                // 按键后以基准行重新换算
                setOnKeyDownListener {
                    val pos = holder.adapterPosition
                    // Only the current base row recalculates, and it reads the item at the
                    // holder's current position rather than the item captured at bind time.
                    if (pos == baseIndex) {
                        updateValues(holder, data[pos])
                    }
                }

                // 将自定义输入法配置进去
                keyBoard = this@CurrencyAdapter.keyBoard
                // 监听焦点变化
                setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        val pos = holder.adapterPosition
                        // Gaining focus makes this row the base for later key presses, swaps and
                        // picker callbacks.
                        baseIndex = pos
                    }
                    // 失去焦点时处理输入内容
                    if (!hasFocus) {
                        // Dots are trimmed from both ends on blur, so ".5." becomes "5" and "."
                        // becomes empty.
                        inputView.setText(
                            CurrencyUtils.textOf((v as InputView)).trim {
                                //删除开头结尾的点
                                it == '.'
                            }
                        )
                    }
                    // 默认让tv_hint显示
                    val gone = !hasFocus && CurrencyUtils.textOf(inputView).isEmpty()
                    // The flag is true only when the field is unfocused and empty; the same rule
                    // is applied again after binding.
                    holder.setGone(R.id.tv_hint, gone)
                    if (hasFocus) {
                        val desc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            CurrencyUtils.symbolOf(item) + " " + item.name
                        } else item.name
                        AccessibilityAnnouncer.announce(desc, CurrencyUtils.flagResId(item))
                    }
                }
                // A row already focused when bound gets the same announcement, because setting the
                // listener does not fire it for the existing focus.
                if (inputView.isFocused) {
                    val desc = if (sdk >= Build.VERSION_CODES.M) {
                        CurrencyUtils.symbolOf(item) + " " + item.name
                    } else item.name
                    AccessibilityAnnouncer.announce(desc, CurrencyUtils.flagResId(item))
                }
                // 获取当前值，视情换算剩余
                setOnInterpolator {
                    // Unlike the key-down handler, this converts from the item captured at bind
                    // time, whichever row is the base.
                    updateValues(holder, item)
                }

            }.bindValue(
                item.value?.let { CurrencyUtils.format(it) } ?: "",
                if (inputWidth <= 0) -1 else inputWidth
            )
            // 默认让tv_hint显示
            val hintGone = !inputView.isFocused && CurrencyUtils.textOf(inputView).isEmpty()
            holder.setGone(R.id.tv_hint, hintGone)
            inputView.addTextChangedListener(
                InputTextWatcher(inputView, item, this, holder)
            )
            focusPosition?.let {
                // The request is consumed once: it is cleared before requestFocus, whose focus
                // listener then makes this row the base.
                if (holder.adapterPosition == it) {
                    focusPosition = null
                    inputView.requestFocus()
                }
            }
            /** 画中间切换按钮，且监听 start*/
            if (data.size == 2 && holder.adapterPosition == 0) {
                // The switch control appears only on row 0, and only while data holds exactly two
                // items.
                holder.setGone(R.id.view_switch, true)
                val ivSwitch = holder.getView<View>(R.id.iv_switch)
                ivSwitch.setThrottledClick(listener = SwitchClickListener(this))
            } else {
                holder.setGone(R.id.view_switch, false)
            }
            /**画中间切换按钮，且监听 end*/
            /**画货币选择器，且监听 start*/
            val layerTitle = holder.getView<View>(R.id.layer_title)
            layerTitle.setDebouncedClick(
                listener = TitleClickListener(this, holder, item)
            )
            /**画货币选择器，且监听 end*/
        }
    }

    /**
     * 根据参考货币值换算目标货币值
     */
    fun convertValue(
        targetItem: CurrencyItem,
        referenceItem: CurrencyItem,
    ) {
        try {
            // An empty or null reference clears the target. A matching non-empty name copies the
            // reference text unchanged. Otherwise target rate × reference ÷ reference rate is
            // used, e.g. rates 2 and 4 with reference "10" give 20 ÷ 4 = 5.
            val referenceValue = referenceItem.value
            if (referenceValue.isNullOrEmpty()) {
                // 引用值为空，目标值也设为空
                targetItem.value = null
            } else {
                targetItem.value =
                    if (referenceItem.name.isNotEmpty() && referenceItem.name == targetItem.name) {
                        referenceItem.value
                    } else {
                        // 目标值 = 目标汇率 × 参考值 ÷ 参考汇率
                        val basec = BigDecimal(CurrencyUtils.rateOf(targetItem))
                            .multiply(BigDecimal(referenceItem.value))
                            .divide(BigDecimal(CurrencyUtils.rateOf(referenceItem)), mathContext)
                        // A zero result of any scale is stored as "0"; any other result keeps
                        // BigDecimal's plain string, unformatted.
                        if (basec.toDouble() == BigDecimal(0).toDouble()) "0" else basec.toPlainString()
                    }
            }
        } catch (e: Exception) {
            // Any failure, such as a non-numeric value or a zero reference rate, leaves the target
            // empty.
            targetItem.value = null
        }
    }

    // 更新其它货币值
    fun updateValues(
        holder: BaseViewHolder,
        item: CurrencyItem
    ) {
        // Empty input clears every row, named or not; otherwise rows without a currency name keep
        // their value.
        if (item.value.isNullOrEmpty()) {
            //重置数据
            data.forEach {
                it.value = null
            }
        } else {
            // 当前货币为用户输入值，其余基于它换算
            data.forEach {
                if (it.name.isNotEmpty()) {
                    if (it.name == item.name) {
                        // Same-named rows, including item itself, take item's value.
                        it.value = item.value
                    } else {
                        // Each other named row is converted directly from item, not chained
                        // through another row.
                        convertValue(it, item)
                    }
                }
            }
        }
        // Only the other rows' fields are rewritten; the row being edited keeps its own text.
        refreshOtherItems(holder)
    }

    // 刷新除当前行外其余行的输入框
    fun refreshOtherItems(
        holder: BaseViewHolder,
    ) {
        val count = itemCount
        if (count > 0) {
            // Text is updated in place rather than by notifying the adapter, so convert does not
            // run again for these rows.
            for (i in 0 until count) {
                // 跳过当前行
                if (i == holder.adapterPosition) continue
                // Skips rows without a BaseViewHolder; they are redrawn from data when bound.
                val otherHolder = recyclerView.G(i) as? BaseViewHolder ?: continue
                if (otherHolder.itemViewType == 0) {
                    // 仅更新输入框文本
                    val item = data[i]
                    val inputView = otherHolder.getView<InputView>(R.id.et_value)
                    val newText = item.value?.let { CurrencyUtils.format(it) } ?: ""
                    // Width -1 is passed here, as convert does before inputWidth is known.
                    inputView.bindValue(newText, -1)
                    otherHolder.setGone(
                        R.id.tv_hint, CurrencyUtils.textOf(inputView).isEmpty()
                    )
                    if (inputView.isFocused) {
                        inputView.setSelection(newText.length)
                    }
                }
            }
        }
    }

    companion object {

        fun swapCurrencies(adapter: CurrencyAdapter) {
            // Runs only when exactly two item rows remain after excluding footers; otherwise
            // nothing changes.
            if (adapter.itemCount - adapter.footerLayoutCount == 2) {
                // 如果其中一个货币没有选择，给出提示
                adapter.data.firstOrNull { it.name.isEmpty() }
                    ?.let {
                        // If either row has no currency chosen, the message is shown and the list
                        // is left untouched.
                        MessageHelper.showMessage(
                            adapter.mContext as Activity,
                            R.string.please_choose_a_currency
                        )
                        return
                    }
                // 交换货币
                val last = adapter.data.last()
                // Removing the first item and appending it again reverses the two rows: the typed
                // value stays at the base position while the currencies trade places.
                val first = adapter.data.removeAt(0)
                // 需要还原换算值
                if (adapter.baseIndex == 1) {
                    // 输入值随基准货币移到原第一项
                    first.value = last.value
                    // 另一项基于它重新换算
                    last.value = if (first.value.isNullOrEmpty()) null else {
                        val basec = BigDecimal(first.numericValue())
                            .multiply(BigDecimal(CurrencyUtils.rateOf(last)))
                            .divide(BigDecimal(CurrencyUtils.rateOf(first)), adapter.mathContext)
                            .toPlainString()
                        CurrencyUtils.format(basec)
                    }
                    adapter.data.add(first)
                    // Row 1 still holds the typed value, so it is refocused on the next bind and
                    // stays the base.
                    adapter.focusPosition = adapter.baseIndex
                } else {
                    // 输入值随基准货币移到原最后一项
                    last.value = first.value
                    // 另一项基于它重新换算
                    first.value = if (last.value.isNullOrEmpty()) null else {
                        // E.g. rates USD 1 and EUR 0.9, with base row 0 holding USD "100": EUR
                        // takes "100" and USD becomes 100 × 1 ÷ 0.9 = 111.111111111 before
                        // formatting, so the list becomes [EUR 100, USD 111.11…].
                        val basec = BigDecimal(last.numericValue())
                            .multiply(BigDecimal(CurrencyUtils.rateOf(first)))
                            .divide(BigDecimal(CurrencyUtils.rateOf(last)), adapter.mathContext)
                            .toPlainString()
                        CurrencyUtils.format(basec)
                    }
                    adapter.data.add(first)
                    // No refocus is requested; row 0 holds the typed value and baseIndex is
                    // unchanged.
                    adapter.focusPosition = null
                }
                // A full rebind is needed because both rows changed currency; onCompleted runs
                // afterwards.
                adapter.notifyDataSetChanged()
                adapter.onCompleted?.invoke()
            }
        }

        /**
         * 弹出货币选择对话框
         */
        fun showCurrencyPicker(
            adapter: CurrencyAdapter,
            holder: BaseViewHolder, item: CurrencyItem
        ) {
            // The adapter's context must be an AppCompatActivity, or this cast throws.
            val context = adapter.mContext as AppCompatActivity
            CurrencyPickerDialog(context, item) {
                // 选中后重新换算并刷新本行
                adapter.updateValues(holder, adapter.data[adapter.baseIndex])
                adapter.notifyItemChanged(holder.adapterPosition)
            }.show()
        }

    }
}
