package app.history

import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import entity.DateHistoryEntity

/** The delete button of a history row ([kind] 0): closes the row and hands its position on. */
class SwipeItemClickListener(
    val swipeLayout: SwipeMenuLayout,
    val adapter: SwipeHistoryAdapter,
    val item: DateHistoryEntity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        swipeLayout.quickClose()
        val position = adapter.getItemPosition(item)
        if (position >= 0) {
            adapter.itemHelper?.invoke(position, adapter.data.size)
        }
    }
}
