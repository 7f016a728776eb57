package app.charts

import app.actions.ActivityActionHandler
import com.obrelor.calculatorapp.ui.home.history.HistoryActivity
import databinding.ActivityHistoryBinding

/** Clicks of the history screen; [kind] 0: the delete-all icon asks first, then clears the history. */
class HistoryActionHandler(
    val activity: HistoryActivity,
    val binding: ActivityHistoryBinding,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (kind) {
            0 -> MessageDialog(activity, ActivityActionHandler(activity, 2)).show()
        }
    }
}
