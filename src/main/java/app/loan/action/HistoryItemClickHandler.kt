/*
 * One callable serves two actions on the loan history list, chosen by the constructor and recorded
 * in kind. Kind 0 deletes a record: a coroutine on the view model's scope, using the IO
 * dispatcher, deletes the stored input, the adapter drops the row at once, and the empty view
 * appears once no rows remain. Kind 1 passes the holder's current adapter position and the record
 * to the adapter's listener. Both paths return Unit.
 */
package app.loan.action

import android.view.View
import app.calc.adapter.RecordItemProvider
import app.coroutine.CoroutineLauncher
import entity.LoanAndResult
import app.loan.viewmodel.HistoryDeleteCoroutine
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlinx.coroutines.Dispatchers

public class HistoryItemClickHandler : (Any?) -> Any {

    /**
     * Typed Any because it holds a LoanHistoryActivity when kind is 0 and a ViewHolder when kind
     * is 1; invoke casts it back to match.
     */
    private val activity: Any
    private val adapterAdapter: RecordItemProvider
    private val bean: LoanAndResult
    private val kind: Int

    public constructor(activity: LoanHistoryActivity, bean: LoanAndResult, adapterAdapter: RecordItemProvider)  {
        this.kind = 0
        this.activity = activity
        this.bean = bean
        this.adapterAdapter = adapterAdapter
    }

    public constructor(adapterAdapter: RecordItemProvider, holder: ViewHolder, bean: LoanAndResult)  {
        this.kind = 1
        this.adapterAdapter = adapterAdapter
        this.activity = holder
        this.bean = bean
    }

    public override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Only the cast is checked; the Boolean value itself is never read.
                arg as Boolean
                val activity = this.activity as LoanHistoryActivity
                val viewModel = activity.viewModel
                val input = bean.input
                CoroutineLauncher.launch(viewModel.viewModelScope, Dispatchers.IO, HistoryDeleteCoroutine(viewModel, input, null), 2)
                // The row leaves the adapter right away, without waiting for the background delete
                // to finish.
                adapterAdapter.removeItem(bean)
                if (adapterAdapter.items.isEmpty()) {
                    val emptyView = activity.binding.emptyView
                    StringDecoder.decode("", "")
                    emptyView.visibility = View.VISIBLE
                }
                return Unit
            }
            else -> {
                arg as View
                StringDecoder.decode("", "")
                val view = activity as ViewHolder
                // absoluteAdapterPosition is read at click time, so it takes account of rows
                // inserted or removed since the holder was bound.
                adapterAdapter.listener.invoke(view.absoluteAdapterPosition, bean)
                return Unit
            }
        }
    }
}
