// Stand-in for com.peppa.widget.setting.view.ContainerView, the settings-list view of a library
// that is not served. The plainest working list: each group is a block of rows, a row's view
// carries the row's id, a tap goes to the row's, the group's or the list's listener.
package com.peppa.widget.setting.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.calc.ui.PageItem
import app.calc.ui.PageItemView
import app.calc.widget.SettingsGroup
import app.calc.widget.SettingsItem
import app.calc.widget.SettingsSubtitle
import app.calc.widget.SettingsView
import app.settings.SettingsRow
import setting.SettingsSwitchItem

/**
 * Rebuilds one vertical block of row views per group on each call of b(), and sends a row's tap to
 * the first listener that is set among the row's, the group's and the list's, while switch taps go
 * only to the list's listener. In this stub setDividerMarginLeft, setDividerMarginRight,
 * setHeaderSize, setHeaderColor and setHeaderStyle have empty bodies, so dividers and headers take
 * none of these settings.
 */
class ContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The groups shown. */
    @JvmField
    var b: ArrayList<SettingsGroup> = ArrayList()

    /** The listener of taps and switches. */
    @JvmField
    var c: SettingsView? = null

    private var itemHeight = 0
    private var itemPadding = 0
    private var titleSize = 16f
    private var subTitleSize = 13f
    private var rightTextSize = 13f
    private var titleColor = 0
    private var subTitleColor = 0
    private var rightTextColor = 0
    private var titleStyle: Typeface? = null
    private var subTitleStyle: Typeface? = null
    private var rightTextStyle: Typeface? = null

    init {
        orientation = VERTICAL
    }

    fun setItemHeight(dp: Int) { itemHeight = dp }
    fun setItemPadding(dp: Int) { itemPadding = dp }
    fun setDividerMarginLeft(dp: Int) {}
    fun setDividerMarginRight(dp: Int) {}
    fun setHeaderSize(sp: Int) {}
    fun setHeaderColor(color: Int) {}
    fun setHeaderStyle(typeface: Typeface?) {}
    fun setTitleSize(sp: Int) { titleSize = sp.toFloat() }
    fun setTitleColor(color: Int) { titleColor = color }
    fun setTitleStyle(typeface: Typeface?) { titleStyle = typeface }
    fun setSubTitleSize(sp: Int) { subTitleSize = sp.toFloat() }
    fun setSubTitleColor(color: Int) { subTitleColor = color }
    fun setSubTitleStyle(typeface: Typeface?) { subTitleStyle = typeface }
    fun setRightTextColor(color: Int) { rightTextColor = color }
    fun setRightTextStyle(typeface: Typeface?) { rightTextStyle = typeface }
    fun setRightTextSize(sp: Int) { rightTextSize = sp.toFloat() }

    /** The row with [id], or null. */
    fun a(id: Int): SettingsRow? = b.flatMap { it.items }.firstOrNull { it.id == id }

    /** Puts [item] in the place of the row with [id] and redraws. */
    fun c(id: Int, item: SettingsRow) {
        for (group in b) {
            val index = group.items.indexOfFirst { it.id == id }
            if (index >= 0) group.items[index] = item
        }
        b()
    }

    /** Redraws every group. */
    fun b() {
        removeAllViews()
        for (group in b) {
            val block = LinearLayout(context).apply { orientation = VERTICAL }
            color(group.backgroundColor)?.let { block.setBackgroundColor(it) }
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = dp(group.topMargin)
            params.bottomMargin = dp(group.bottomMargin)
            for (item in group.items) block.addView(rowView(group, item))
            addView(block, params)
        }
    }

    private fun rowView(group: SettingsGroup, item: SettingsRow): View = when (item) {
        is SettingsItem -> LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(itemPadding), 0, dp(itemPadding), 0)
            minimumHeight = dp(itemHeight)
            if (item.icon != 0) addView(ImageView(context).apply { setImageResource(item.icon) })
            val texts = LinearLayout(context).apply { orientation = VERTICAL }
            texts.addView(text(context.getString(item.title), titleSize, titleColor, titleStyle ?: group.typeface))
            item.subtitle?.let { texts.addView(text(it, subTitleSize, subTitleColor, subTitleStyle)) }
            addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            item.rightText?.let { addView(text(it, rightTextSize, rightTextColor, rightTextStyle)) }
            val right = if (item.valueIcon != 0) item.valueIcon else item.imageRight
            if (right != 0) addView(ImageView(context).apply { setImageResource(right) })
            setOnClickListener {
                val listener = item.clickListener ?: group.clickListener ?: c
                listener?.onItemClick(item.id)
                listener?.onItemClicked(item.id)
            }
        }
        is SettingsSwitchItem -> LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(itemPadding), 0, dp(itemPadding), 0)
            minimumHeight = dp(itemHeight)
            addView(text(context.getString(item.title), titleSize, titleColor, titleStyle), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(SwitchCompat(context).apply { isChecked = item.isChecked; isClickable = false })
            setOnClickListener {
                c?.onSwitchChanged(item.id, item.isChecked)
                c?.onToggle(item.id, !item.isChecked)
            }
        }
        is SettingsSubtitle -> text(item.text, subTitleSize, item.textColor, group.typeface).apply {
            gravity = Gravity.CENTER
        }
        is PageItem -> (context as? Activity)?.let { PageItemView(it).apply { bindData(item) } } ?: View(context)
        else -> View(context)
    }.also { it.id = item.id }

    private fun text(value: String, size: Float, colorRes: Int, typeface: Typeface?) = TextView(context).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        color(colorRes)?.let { setTextColor(it) }
        typeface?.let { this.typeface = it }
    }

    private fun color(res: Int): Int? = if (res == 0) null else context.getColor(res)

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
