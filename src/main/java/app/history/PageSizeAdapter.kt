/*
 * Shows a fixed list of page sizes as clickable footer rows. Each row's click goes to a
 * PageSizeClickListener built from this adapter and that row's value.
 */
package app.history

import app.actions.DateActivityCallback
import com.obrelor.calculatorapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PageSizeAdapter(
    val pageSizeListener: DateActivityCallback

) : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.page_size_footer,
    mutableListOf(7, 10, 20, 50, 100)
) {
    override fun convert(
        helper: BaseViewHolder,
        item: Int
    ) {
        helper.setText(R.id.textValue, item.toString())
        // A new listener is set on each bind, so a recycled row reports the value it now shows.
        helper.itemView.setOnClickListener(PageSizeClickListener(this, item))
    }
}
