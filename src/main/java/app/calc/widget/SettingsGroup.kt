/*
 * Holds the rows of one settings block in the order they were added, along with the margin,
 * divider, colour, corner, spacing and typeface values and the listeners set for that block.
 */
package app.calc.widget

import android.graphics.Typeface
import app.settings.SettingsRow

/** A block of rows drawn together on one background. */
class SettingsGroup {
    val items = ArrayList<SettingsRow>()
    var topMargin = 0
    var bottomMargin = 0
    var divider = false
    var dividerColor = 0
    var dividerLeftMargin = 0
    var backgroundColor = 0
    var cornerRadius = 0
    var itemSpacing = 0
    var isCollapse = false
    var typeface: Typeface? = null
    var clickListener: SettingsView? = null
    /**
     * Defaults to a lambda that does nothing, so callers can invoke it without a null check.
     */
    var callback: () -> Unit = {}

    fun add(item: SettingsRow) {
        items.add(item)
    }

    /**
     * Same as add: both append to items, keep the order and accept duplicates.
     */
    fun addItem(item: SettingsRow) = add(item)
}
