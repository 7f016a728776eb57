/*
 * Drives a unit-conversion list in which each row pairs a unit title with an InputView fed by the
 * shared number keyboard. Row behaviour is delegated to listener objects built with this adapter
 * and the bound holder. The adapter holds the state they share: the anchor row, a position waiting
 * for focus and a lazily computed input width. recalculateAll converts the source row's value into
 * the other rows through convertItem and convertValue, and refreshOtherViews writes the results
 * into visible rows without rebinding them.
 */
package com.obrelor.calculatorapp.ui.unit

import android.app.Activity
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView

import calculator.converter.conversioncalculator.calculatorapp.R

import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.NumberKeyBoard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import common.ext.CurrencyUtils
import app.expr.parser.core.math.eval.ExpressionEvaluator
import app.calc.main.model.UnitItem
import app.calc.main.ui.unit.KeyDownListener
import app.calc.main.ui.unit.LayerClickAction
import app.calc.main.ui.unit.SwitchClickAction
import app.calc.main.ui.unit.UnitFocusListener
import app.calc.main.ui.unit.UnitSaveCallback
import app.calc.main.ui.unit.UnitSelectorDialog
import app.calc.main.ui.unit.UnitTextWatcher
import app.calc.main.ui.unit.UnitValueInterpolator
import app.calc.main.toast.ToastUtils
import app.widget.message.MessageHelper

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class UnitAdapter(
    val activity: Activity,
    val unitCategory: String,
    val keyBoard: NumberKeyBoard,
) : BaseQuickAdapter<UnitItem, BaseViewHolder>(R.layout.item_unit) {

    // 核心高精度计算上下文
    val mathContext = MathContext(100, RoundingMode.HALF_EVEN)

    // 外部设置的无参回调
    var callback: (() -> Unit)? = null

    // 当前作为锚点的条目位置
    var anchorPosition: Int = 0

    // 输入框最大宽度限制
    var inputWidth: Int = 0

    // 焦点锁定：记录待聚焦的 Item 位置
    var focusPosition: Int? = null

    companion object {

        /**
         * [动作分发 B] 互换双位 (Swap Units) - 核心算法
         * **上下互换**：
         * 1. 采用“锚点值平移”算法：将焦点处的数值，换算到新位置的单位下。
         * 2. 视觉保证：焦点所在的框，显示内容和你敲进去的一模一样。
         */
        fun swapUnits(adapter: UnitAdapter) {
            // Footer rows are excluded from the count, so the swap goes ahead only when exactly
            // two content rows exist; any other count leaves the list untouched.
            val contentCount = adapter.itemCount - adapter.footerLayoutCount
            if (contentCount != 2) return

            // 1. 安全性检查：如果单位未选全，禁止交换
            val hasEmpty = adapter.data.any { it.isEmpty() }
            if (hasEmpty) {
                MessageHelper.showToast(
                    adapter.mContext as Activity,
                    R.string.toast_choose_unit,
                    R.drawable.icon_toast_notice
                )
                return
            }

            // 2. 获取 Item
            val top = adapter.data[0]
            // In both branches the top row is removed and appended at the end, so the two rows
            // trade places; the branches differ only in which row keeps the typed string.
            val bottom = adapter.data.last()

            // 3. 互换物理位置 (Data Swap)：顶部条目总是移到底部
            if (adapter.anchorPosition == 1) {
                // 焦点在下 (Pos 1) -> 顶部条目带上底部的值移到底部
                val itemToBottom = adapter.data.removeAt(0) // Top Item
                // With the anchor at 1, the row moving down takes the bottom's string unchanged,
                // so position 1 still shows what was typed. Example: top rate "1000", bottom rate
                // "1", bottom value "5": the moved row shows "5", and the new top gets
                // convertValue("5", "1000", "1") = 0.005.
                itemToBottom.value = bottom.value // 先搬运值

                // 新的顶部是 bottom，需要把数值换算到它的单位下
                // 逻辑：(原底值 / 原底率) * (新底率)
                if (!bottom.value.isNullOrEmpty()) {
                    val valStr = adapter.convertValue(bottom.value!!, itemToBottom.rate, bottom.rate)
                    bottom.value = CurrencyUtils.formatDisplay(valStr.toPlainString())
                } else {
                    bottom.value = null
                }

                adapter.data.add(itemToBottom) // Add to bottom
                // Storing position 1 makes the next convert of that row request focus for the
                // moved field.
                adapter.focusPosition = adapter.anchorPosition // 锁定焦点跟随
            } else {
                // 焦点在上 (Pos 0) -> 将焦点上的 top 移到底部
                val itemToBottom = adapter.data.removeAt(0) // Top Item
                // With the anchor at 0, the former bottom row, now at the top, receives the typed
                // string, and the old top is converted into its own unit. Example: top rate "1",
                // value "5", bottom rate "1000": the new top shows "5", and the moved row gets
                // convertValue("5", "1000", "1") = 0.005.
                bottom.value = top.value // 先搬运值

                // 新的顶部是 bottom，需要计算 itemToBottom 在自身单位下的数值
                if (!top.value.isNullOrEmpty()) {
                    // 此时 adapter.data[0] 已经是原来的 Bottom，作为新的“参考系”
                    val referenceRate = adapter.data[0].rate
                    // data[0] is read after removeAt(0), so it is the former bottom row.
                    val valStr = adapter.convertValue(top.value!!, referenceRate, top.rate)
                    top.value = CurrencyUtils.formatDisplay(valStr.toPlainString())
                } else {
                    top.value = null
                }

                adapter.data.add(itemToBottom) // Add to bottom
                adapter.focusPosition = null // 解锁焦点
            }

            // Rebinding every row lets convert redraw both values and, in the anchor-1 case,
            // consume focusPosition.
            adapter.notifyDataSetChanged()
        }

        // 弹窗逻辑
        fun showUnitDialog(adapter: UnitAdapter, holder: BaseViewHolder, item: UnitItem) {
            UnitSelectorDialog(
                adapter.mContext,
                adapter.unitCategory,
                item,
                UnitSaveCallback(item, holder, adapter)
            )
                .show()
        }

    }

    /**
     * 绑定单位条目：标题、输入框、监听器与点击事件
     */
    override fun convert(holder: BaseViewHolder, item: UnitItem?) {
        if (item == null) return

        // -----------------------------------------------
        // 1. 基础信息绑定 (Title Binding)
        // -----------------------------------------------

        holder.setGone(R.id.iv_icon_flag, false)

        // 设置 Title 文本
        holder.setText(
            R.id.tv_title,
            if (item.symbol.isNullOrEmpty() || item.nameRes == null) mContext.getString(R.string.choose_button) else mContext.getString(
                item.nameRes!!
            ) + "(" + item.symbol + ")"
        ).also {
            // 边界检测：如果 unit 被清空但 value 还有旧数字，强制清空
            if (item.symbol.isNullOrEmpty()) item.value = null
        }

        // -----------------------------------------------
        // 2. 输入框核心初始化 (InnerEditText Setup)
        // -----------------------------------------------

        val etValue = holder.getView<InputView>(R.id.et_value)
        (etValue.getTag(R.id.et_value) as? TextWatcher)?.let { etValue.removeTextChangedListener(it) }

        // 动态计算可用宽度 (Max Width)，用于数字格式化截断判断
        if (inputWidth <= 0) {
            // Computed once, on the first bind that finds the width at 0 or below. It is the
            // screen width minus the dp_30 dimension, the field's horizontal padding and 5 more
            // pixels. For example, 1080 - 90 - 0 - 0 - 5 = 985 with dp_30 at 90 pixels and no
            // padding.
            inputWidth =
                etValue.context.resources.displayMetrics.widthPixels - etValue.context.resources.getDimensionPixelSize(
                    R.dimen.dp_30
                ) - etValue.paddingStart - etValue.paddingEnd - 5
        }

        // Key, focus, interpolation and typing listeners are created anew on each bind, holding
        // this adapter and the current holder.
        etValue.setOnKeyDownListener(KeyDownListener(this, holder))

        // 绑定数字键盘 -> InputView
        etValue.keyBoard = this@UnitAdapter.keyBoard

        // -----------------------------------------------
        // 3. 焦点与交互监听 (Focus & Interaction)
        // -----------------------------------------------

        // 3.1 焦点状态管理 (Focus State)
        etValue.onFocusChangeListener = UnitFocusListener(this@UnitAdapter, holder, etValue)

        // 初始加载时如果已有焦点，立即触发 UI 效果
        if (etValue.isFocused) {
            val unit: String = (holder.getView<TextView>(R.id.tv_title)).text.toString()
            ToastUtils.show(unit, -1)
        }

        // 3.2 触发全局插值算法 (Global Interpolation)
        etValue.setOnInterpolator(
            UnitValueInterpolator(
                item,
                this@UnitAdapter,
                holder
            )
        )

        // 3.3 初始值同步与格式化 (Value Sync)
        if (item.value != null) {
            // 使用全局宽度重绘，未计算出宽度时不限制
            etValue.setValueText(item.value!!, if (inputWidth <= 0) -1 else inputWidth)
        }

        // 科学计数法直接格式化
        if (!item.value.isNullOrEmpty() && item.value!!.contains("E")) {
            // A value containing "E" is rewritten through formatDisplay and set again with no
            // width limit, replacing the text set just above.
            val text: String = item.value?.let { CurrencyUtils.formatDisplay(it) } ?: ""
            etValue.setValueText(text, -1)
        }

        // -----------------------------------------------
        // 4. Placeholder 显隐逻辑 (Placeholder State)
        // -----------------------------------------------

        // 如果失去焦点且内容为空，显示 TextView 作为占位符
        val text: Boolean = if (!etValue.isFocused) {
            CurrencyUtils.getPlainText(etValue).isEmpty()
        } else {
            // 获得焦点时隐藏占位符
            false
        }
        holder.setGone(R.id.tv_hint, text)

        // -----------------------------------------------
        // 5. 绑定 TextWatcher 用户输入监听 (User Input)
        // -----------------------------------------------

        // TextWatcher 处理用户打字实时反馈
        val textWatcher = UnitTextWatcher(
            item,
            this@UnitAdapter,
            holder,
            etValue
        )
        // The watcher is attached only after the initial text is written. The tag lookup at the
        // start of this method removes it on the next bind, so each field carries one
        // UnitTextWatcher at a time.
        etValue.addTextChangedListener(textWatcher)
        etValue.setTag(R.id.et_value, textWatcher)

        // -----------------------------------------------
        //  6. 自动聚焦逻辑 (Auto Focus for Swap)
        // -----------------------------------------------

        // 拦截检查：是否是刚刚交换过的目标 Item？
        if (focusPosition != null) {
            // focusPosition is cleared as soon as it matches the holder's position, so the focus
            // request happens on one bind only.
            val current = holder.adapterPosition
            if (current == focusPosition) {
                focusPosition = null
                etValue.requestFocus()
            }
        }

        //  7. 点击事件绑定分发 (Dispatch)
        // -----------------------------------------------

        // 分发 A: 标题栏点击 (Title Click) -> 弹出选择窗
        CurrencyUtils.setDebouncedClickOnce(
            holder.getView(R.id.layer_title),  // 注意：扩大了点击区域
            action = LayerClickAction(this@UnitAdapter, holder, item)
        )

        // 分发 B: 箭头/交换 (Arrow/Swap) -> 互换位置
        // 逻辑：如果只有 2 项，第 1 项的位置显示"互换"按钮
        if (this.data.size == 2 && holder.adapterPosition == 0) {
            // The swap control appears only on the first row of a two-item list. This check counts
            // data.size, while swapUnits counts itemCount minus footers.
            holder.setGone(R.id.view_switch, true)
            CurrencyUtils.setDebouncedClick(
                holder.getView(R.id.iv_switch),
                action = SwitchClickAction(this@UnitAdapter)
            )
        } else {
            holder.setGone(R.id.view_switch, false)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Holders are marked not recyclable, so RecyclerView does not hand them to other
        // positions.
        holder.setIsRecyclable(false)
        return holder
    }


    /**
     * 【高精度】乘除法转换 (Multiply/Divide)
     * 核心功能：处理线性单位的相互换算
     * 算法：value * toRate / fromRate
     */
    fun convertValue(value: String?, fromRate: String, toRate: String): BigDecimal {
        // Every branch yields value × toRate / fromRate; which form is used depends on comparing
        // the rate strings as text. Example: value "5", fromRate "1", toRate "1000": "1000" sorts
        // after "1", so 1000/1 is evaluated and 5 × 1000 = 5000. Any exception, such as a null or
        // non-numeric value, is printed and gives 0.
        try {
            // 0. 比率相同时直接返回原值
            if (toRate == fromRate) return BigDecimal(value)

            // 1. 逻辑分发
            return if (toRate > fromRate) {
                // ----------------------------------------
                // A. 乘法
                // ----------------------------------------
                val xChange: BigDecimal = ExpressionEvaluator.instance
                    .evaluate("$toRate/$fromRate").toBigDecimal()

                BigDecimal(value).multiply(xChange)
            } else {
                // ----------------------------------------
                // B. 除法
                // ----------------------------------------
                val xChange: BigDecimal = ExpressionEvaluator.instance
                    .evaluate("$fromRate/$toRate").toBigDecimal()

                // Division is rounded to 100 significant digits with HALF_EVEN; with value "5",
                // fromRate "1000" and toRate "1" this gives 5 / 1000 = 0.005.
                BigDecimal(value).divide(xChange, mathContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return BigDecimal(0)
        }
    }

    /**
     * [工具方法] 计算单项数值
     * @param child 计算接收者：当前需要更新数值的条目，将被修改 value
     * @param parent 计算发起者：数值与比率的来源
     */
    fun convertItem(child: UnitItem, parent: UnitItem) {
        // An empty source clears the child, and equal non-empty symbols copy the source string
        // untouched. Otherwise the value is converted from the parent's rate to the child's. A
        // null rate throws on !! and, like any exception here, leaves child.value null.
        try {
            // 1. 安全获取源数值
            val sStr: String =
                if (parent.value == null || parent.value!!.isEmpty()) {
                    // 源为空 -> 目标为空
                    child.value = null
                    return
                } else parent.value!!

            // A result whose double value is 0.0, such as a zero carrying trailing decimal places,
            // is stored as "0".
            var result =
                if (!parent.symbol.isNullOrEmpty() && parent.symbol == child.symbol)
                // 单位一样，直接复制原始字符串
                    parent.value
                else {
                    // 2. 执行乘除计算
                    val bdStr: BigDecimal = convertValue(sStr, parent.rate!!, child.rate!!)

                    // 3. 处理结果输出
                    val text = bdStr.toPlainString()
                    // 如果结果为 0，输 "0"，否则输出长字符串 (不带科学计数法)
                    if (bdStr.toDouble() == BigDecimal(0).toDouble()) "0" else text
                }

            child.value = result

        } catch (e: Exception) {
            // 异常保护：错误时留空
            child.value = null
        }
    }

    /**
     * [核心算法] 全量重算
     * - 算法：以当前的基准值为锚点，顺推重算所有单位。
     * - 特点：效率 O(N) (N=单位数量)
     */
    fun recalculateAll(excludeHolder: BaseViewHolder, sourceItem: UnitItem) {

        val inputStr = sourceItem.value

        // -------------------------------------
        // 分支 A: 输入为空 -> 清空全部
        // -------------------------------------
        if (inputStr.isNullOrEmpty()) {
            // 清空时遍历所有条目
            for (child in this.data) {
                child.value = null
            }
        } else {
            // 遍历并计算
            for (i in 0 until data.size) {
                val child = this.data[i]
                if (!child.symbol.isNullOrEmpty()) {
                    // A row sharing the source's symbol, the source row included, takes the string
                    // held by the row at anchorPosition rather than sourceItem's own value.
                    if (child.symbol == sourceItem.symbol) {
                        // 同单位特殊处理：直接填入锚点条目的值字符串
                        child.value = this.data[this.anchorPosition].value
                    } else {
                        // 批量计算其他单位
                        convertItem(child, sourceItem)
                    }
                }
            }
        }

        // -------------------------------------
        // 统一刷新视图
        // -------------------------------------
        refreshOtherViews(excludeHolder)

    }

    /**
     * 统一刷新回调 (Explicit Loop)
     */
    fun refreshOtherViews(excludeHolder: BaseViewHolder) {
        val count = this.itemCount
        if (count <= 0) return

        for (i in 0 until count) {
            // The excluded holder's row is left alone, so its field keeps its current text and
            // cursor.
            if (i != excludeHolder.adapterPosition) {
                // 必须转为 BaseViewHolder，否则拿不到 getView
                val tempHolder =
                    recyclerView.G(i) as? BaseViewHolder
                // A position with no matching holder is skipped, and later rows are still
                // refreshed.
                tempHolder ?: continue
                // 只有 Normal Type 才需要刷新
                if (tempHolder.itemViewType == 0) {
                    // 获取数据
                    val item = this.data[i]
                    // Only rows of view type 0 are updated in place. The stored value is formatted
                    // and written with no width limit, and the hint follows whether the resulting
                    // plain text is empty.
                    val tvValue = tempHolder.getView<InputView>(R.id.et_value)

                    // 获取字符串
                    val newStr: String = item.value?.let { CurrencyUtils.formatDisplay(it) } ?: ""

                    // 更新显示
                    tvValue.setValueText(newStr, -1)
                    tempHolder.setGone(R.id.tv_hint, CurrencyUtils.getPlainText(tvValue).isEmpty())

                    // 光标修正：如果是焦点框，光标跳到最后
                    if (tvValue.isFocused) tvValue.setSelection(newStr.length)
                }
            }
        }
    }
}
