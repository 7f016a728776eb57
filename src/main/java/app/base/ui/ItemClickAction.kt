/*
 * Handles taps on an input row by opening a CategoryListDialog for the owner's label, with this
 * row's item preselected and results reported through an ItemEventHandler.
 */
package app.base.ui

import android.view.View
import app.charts.ItemEventHandler
import model.RateItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickAction(private val owner: InputAdapter, private val holder: BaseViewHolder, private val item: RateItem) : (View) -> Unit {
    override fun invoke(p1: View) {
        val context = owner.context
        val handler = ItemEventHandler(item, holder, owner, 1)
        val category = owner.label
        CategoryListDialog(context, category, item, handler).show()
    }
}
