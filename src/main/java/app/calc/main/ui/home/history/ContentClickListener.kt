package app.calc.main.ui.home.history

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import entity.HistoryEntity

/** A tap on a history row's content picks the row (type 0). */
class ContentClickListener(
    val adapter: HistoryAdapter,
    val holder: BaseViewHolder,
    val item: HistoryEntity
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        adapter.onSelected(0, item)
    }
}
