package app.calc.main.ui.home.history

import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import entity.HistoryEntity

/** The delete button behind a swiped history row: closes the row and hands the row on for deletion (type 3). */
class DeleteClickListener(
    val swipeLayout: SwipeMenuLayout,
    val adapter: HistoryAdapter,
    val item: HistoryEntity
) : View.OnClickListener {
    override fun onClick(view: View) {
        swipeLayout.quickClose()
        adapter.onSelected(3, item)
    }
}
