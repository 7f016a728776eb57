package app.actions

import android.view.View
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import date.viewmodel.getDateListCoroutine
import entity.DateHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.Continuation

/**
 * Loads page [DateHistoryActivity.state] of the date history into the screen's list: the first
 * page replaces the list, later pages are added; a short page ends the loading.
 */
class DateHistoryLoader(
    val activity: DateHistoryActivity,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activity
        val viewModel = activity.viewModel
        val page = activity.state
        flow<List<DateHistoryEntity>> { getDateListCoroutine(viewModel, page, this) }
            .flowOn(Dispatchers.IO)
            .collect { list ->
                val adapter = activity.adapter
                if (page == 0) adapter.setList(list) else adapter.addData(list)
                if (list.size < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                activity.binding.iconSecond.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
