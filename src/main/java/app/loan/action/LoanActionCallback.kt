package app.loan.action

import app.charts.MessageDialog
import app.databinding.LoanItemBinding
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity

/** The entry of a saved loan's popup menu: asks first, then deletes the loan of [binding]'s row. */
class LoanActionCallback(private val activity: LoanHistoryActivity, private val binding: LoanItemBinding) : () -> Unit {
    override fun invoke() {
        val position = activity.binding.rvHistory.getChildAdapterPosition(binding.root)
        val item = activity.adapter.items.getOrNull(position) ?: return
        MessageDialog(activity, HistoryItemClickHandler(activity, item, activity.adapter)).show()
    }
}
