/*
 * Puts the picked unit in place of a converter row but keeps the value already typed. Then it
 * converts every other row that has a code against the row at adapter.mode, and redraws the whole
 * list.
 */
package app.charts

import android.annotation.SuppressLint
import app.base.ui.InputAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.RateItem

/** Puts the unit picked for a converter row in place of [item] and converts the rows again. */
class ItemEventHandler(
    private val item: RateItem,
    private val holder: BaseViewHolder,
    private val adapter: InputAdapter,
    private val kind: Int
) : (RateItem) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(picked: RateItem) {
        val position = adapter.getItemPosition(item)
        // The row may have left the list while the picker was open; a negative position means
        // there is nothing to replace.
        if (position < 0) return
        val row = picked.copy()
        row.value = item.value
        adapter.data[position] = row
        val anchor = adapter.data[adapter.mode]
        // Conversion runs only when the anchor row has both a value and a code. The identity check
        // keeps the anchor from being converted against itself.
        if (!anchor.value.isNullOrEmpty() && !anchor.code.isNullOrEmpty()) {
            adapter.data.forEach { if (it !== anchor && !it.code.isNullOrEmpty()) adapter.convertItem(it, anchor) }
        }
        adapter.notifyDataSetChanged()
    }
}
