package app.charts

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.calc.ValueSupplier
import app.cards.SettingsViewModel
import app.cards.deleteHistory
import app.result.ResultContract
import com.obrelor.calculatorapp.ui.home.history.HistoryActivity
import entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The action chosen for a history row in its [DeleteConfirmDialog]: type 3 deletes the row;
 * 0 and 1 put it into the calculator's expression and 2 copies its result. The quick dialog hands
 * these to the calculator at once; the history screen sends them back to it as its result.
 */
class HistoryItemAction(val target: Any) : (Int, Int, HistoryEntity, String) -> Unit {
    override fun invoke(type: Int, mode: Int, item: HistoryEntity, value: String) {
        if (target is HistoryListDialog) {
            if (type == 3) {
                val model = target.viewModel as SettingsViewModel
                model.viewModelScope.launch(Dispatchers.IO) { deleteHistory(model, item, ValueSupplier(target, 7)) }
                return
            }
            target.deleteCallback(type, item, value)
            if (type != 2) target.dismiss()
        } else {
            val activity = target as HistoryActivity
            if (type == 3) {
                activity.viewModel.deleteHistory(item)
                return
            }
            activity.setResult(Activity.RESULT_OK, ResultContract.resultOf(type, item, value))
            activity.finish()
        }
    }
}
