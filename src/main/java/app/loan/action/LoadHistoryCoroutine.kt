/*
 * Loads one page of loan records for the history screen and adds it to the adapter. loadHistory
 * reads the activity's current page and builds a query flow from it. A fetch step then wraps that
 * flow together with the query start time, runs on IO, and is collected by LoadHistoryCollector.
 * The collector shows the list, then ends paging when a page is empty, or appends the rows and
 * completes a load-more that is in progress.
 */
package app.loan.action

import app.calc.adapter.LoadMoreState
import app.coroutine.TaskExecutors
import entity.LoanAndResult
import app.loan.viewmodel.HistoryFetchCoroutine
import app.loan.viewmodel.HistoryQueryCoroutine
import com.obrelor.calculatorapp.ui.loan.LoanHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

public class LoadHistoryCoroutine(activity: LoanHistoryActivity) {

    private val activity: LoanHistoryActivity

    public suspend fun loadHistory() {
        val vm = activity.viewModel
        val page = activity.currentPage
        // Captured before the query runs and passed to the fetch step along with the query flow.
        val queryTime = System.currentTimeMillis()
        val queryExecutor = HistoryQueryCoroutine(vm, page, null)
        val queryFlow = flow(queryExecutor)
        val fetchExecutor = HistoryFetchCoroutine(queryFlow, queryTime, vm)
        val fetchFlow: Flow<List<LoanAndResult>> = TaskExecutors.flowWithIo(fetchExecutor, Dispatchers.IO)
        fetchFlow.collect(LoadHistoryCollector(activity))
    }

    public class LoadHistoryCollector(activity: LoanHistoryActivity) : FlowCollector<List<LoanAndResult>> {

        private val activity: LoanHistoryActivity

        public override suspend fun emit(value: List<LoanAndResult>) {
            // 0 is View.VISIBLE; the list becomes visible on the first emission, even an empty
            // one.
            if (activity.binding.rvHistory.getVisibility() != 0) {
                activity.binding.rvHistory.setVisibility(0)
            }
            // An empty page ends load-more instead of completing it, so no further pages are
            // requested through it.
            if (value.isEmpty()) {
                activity.adapter.loadMore().loadMoreEnd()
            } else {
                activity.adapter.addData(value)
                val loadMoreModule = activity.adapter.loadMore()
                // Only a load-more that is in progress is set to Complete; the footer row at
                // position() is then redrawn so it shows the new state.
                if (loadMoreModule.isLoading()) {
                    loadMoreModule.state = LoadMoreState.Complete
                    loadMoreModule.adapter.notifyItemChanged(loadMoreModule.position())
                    loadMoreModule.notifyChanged()
                }
            }
        }

        init {
            this.activity = activity
        }
    }

    init {
        this.activity = activity
    }
}
