/*
 * Binds each history record into a swipeable row. A hidden baseline text is measured first so that
 * its natural height limits the expression's scroll area. The expression, the HTML-rendered result
 * and the formatted time are then filled in. Deletion, touches on the scroll area and a debounced
 * tap on the card are handed to separate listener objects, each built with this adapter and the
 * row's current item, so their logic lives outside this class.
 */
package com.obrelor.calculatorapp.ui.home.history

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import calculator.converter.conversioncalculator.calculatorapp.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

import click.setOnDebouncedClickListener
import app.locale.AppUtils
import app.calc.main.ui.home.history.ContentClickListener
import app.calc.main.ui.home.history.DeleteClickListener
import app.calc.main.ui.home.history.SwipeTouchListener
import app.support.NumberFormatHelper
import entity.HistoryEntity as HistoryItem

// 注意构造函数接收两个参数
class HistoryAdapter(
    val swipeEnabled: Boolean = true,
    val onSelected: (Int, HistoryItem) -> Unit = { _, _ -> }
) : BaseQuickAdapter<HistoryItem, BaseViewHolder>(R.layout.item_history) {

    // 状态记录 (外部可访问)
    var scrollState = Pair(0, 0)
    var itemClickListener: ((HistoryItem) -> Unit)? = null
    // Runs on every bind, including rebinds of a reused holder, so each view and listener below is
    // set again for the item now shown.
    override fun convert(holder: BaseViewHolder, item: HistoryItem) {
        // --------------------------------------------------------------------
        // 1. 测量 Baseline
        // --------------------------------------------------------------------
        val tvBaseline = holder.getView<TextView>(R.id.tv_baseline)
        // The baseline text is visible only while it is measured and goes back to GONE at the end
        // of this step, so it takes no space in the finished row.
        tvBaseline.visibility = View.VISIBLE
        tvBaseline.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val nestedScrollView = holder.getView<androidx.core.widget.NestedScrollView>(R.id.net_sv)
        val params =
            nestedScrollView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        // The unconstrained height of the baseline text caps the scroll view's height.
        // Assigning the params back afterwards makes the view apply the change.
        params.matchConstraintMaxHeight = tvBaseline.measuredHeight
        nestedScrollView.layoutParams = params
        tvBaseline.visibility = View.GONE

        // --------------------------------------------------------------------
        // 2. 提取控件
        // --------------------------------------------------------------------
        val swipeLayout = holder.getView<SwipeMenuLayout>(R.id.swipe_menu)
        // The adapter-wide flag from the constructor is applied on each bind, so every row follows
        // it whichever item it showed before.
        swipeLayout.setSwipeEnable(swipeEnabled)

        // --------------------------------------------------------------------
        // 3. 数据绑定
        // --------------------------------------------------------------------
        holder.setText(R.id.tv_expr, item.expr)

        val resultView = holder.getView<TextView>(R.id.tv_result)
        // The output of formatNumbers is parsed as HTML, so any markup in it is rendered rather
        // than shown as text. From API 24 the overload with a mode flag is used, and older devices
        // use the single-argument form.
        resultView.text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(
                NumberFormatHelper.formatNumbers(item.result),
                android.text.Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            android.text.Html.fromHtml(NumberFormatHelper.formatNumbers(item.result))
        }

        holder.setText(R.id.tv_date, AppUtils.formatTimestamp(item.time, true))

        // --------------------------------------------------------------------
        //  4. 点击事件绑定
        // --------------------------------------------------------------------

        // 【删除按钮】
        holder.getView<View>(R.id.btn_delete).setOnClickListener(
            DeleteClickListener(
                swipeLayout,
                this,
                item
            )
        )

        // 【NestedScrollView】
        nestedScrollView.setOnTouchListener(
            SwipeTouchListener(
                this,
                holder,
                item,
                nestedScrollView
            )
        )

        // 【卡片内容区】
        holder.getView<View>(R.id.view_content).setOnDebouncedClickListener(
            action = ContentClickListener(this, holder, item)
        )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateViewHolder(parent, viewType)
}
