/*
 * Binds saved date-history entries into swipeable rows that show start, end and duration, and
 * supports paged loading through the library's load-more module. A delete tap goes to
 * SwipeItemClickListener with the row's swipe layout, this adapter and the entry. A long press on
 * the content area runs a type 0 ViewActionHandler, which hands the entry to itemClickListener.
 */
package app.history

import android.view.View
import app.support.DateFormatter
import com.obrelor.calculatorapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import entity.DateHistoryEntity
import util.onLongClickListener

class SwipeHistoryAdapter(
    resId: Int,
    ls: MutableList<DateHistoryEntity>
) : BaseQuickAdapter<DateHistoryEntity, BaseViewHolder>(resId, ls), LoadMoreModule {

    /**
     * Called through a safe call, so while it is null, long presses on a row do nothing.
     */
    var itemClickListener: ((DateHistoryEntity) -> Any?)? = null
    var itemHelper: ((Int, Int) -> Unit)? = null


    override fun convert(
        helper: BaseViewHolder,
        item: DateHistoryEntity
    ) {
        val swipeLayout =
            helper.getView<SwipeMenuLayout>(
                R.id.swipeMenuLayout
            )
        swipeLayout.setSwipeEnable(true)
        val deleteButton = helper.getView<View>(
            R.id.buttonDelete
        )

        deleteButton.setOnClickListener(
            SwipeItemClickListener(
                swipeLayout, this,
                item, 0
            )
        )
        helper.setText(R.id.textDurationValue, item.duration.toString())
        // Start and end are epoch milliseconds, as the save helper stores them, and are turned
        // into text by DateFormatter. Duration is shown as its raw number.
        helper.setText(R.id.textEndDateValue, DateFormatter.formatDate(item.end))
        helper.setText(R.id.textStartDateValue, DateFormatter.formatDate(item.start))
        helper.getView<View>(R.id.contentInfo)
            .onLongClickListener(ViewActionHandler(0, this, item))
    }

    /**
     * Supplies the stock load-more module for this adapter, so more history pages can be appended
     * to the list.
     */
    override fun addLoadMoreModule(
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseLoadMoreModule =
        BaseLoadMoreModule(
            baseQuickAdapter
        )

}
