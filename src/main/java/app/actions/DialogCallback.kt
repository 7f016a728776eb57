package app.actions

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.ListLayoutBinding
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import date.viewmodel.deleteDateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback shared by list screens; [kind] selects the action. Kind 0: the date history row at
 * the given position is deleted from the history and the list.
 */
class DialogCallback(val kind: Int, val owner: Any, val extra: Any) : (Int, Int) -> Unit {
    override fun invoke(position: Int, count: Int) {
        when (kind) {
            0 -> {
                val activity = owner as DateHistoryActivity
                val adapter = activity.adapter
                val item = adapter.data[position]
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) { deleteDateCoroutine(viewModel, item) }
                adapter.removeAt(position)
                if (adapter.data.isEmpty()) {
                    (extra as ListLayoutBinding).iconSecond.visibility = View.GONE
                }
            }
        }
    }
}
