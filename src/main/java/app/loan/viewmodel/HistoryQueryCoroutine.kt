/*
 * Serves as the body of a flow. Each invoke asks the view model's repository for the page numbered
 * page and emits that list once.
 */
package app.loan.viewmodel

import entity.LoanAndResult
import kotlinx.coroutines.flow.FlowCollector

/** Emits one page (10 rows) of the saved loans. */
class HistoryQueryCoroutine(
    private val viewModel: LoanViewModel,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (FlowCollector<List<LoanAndResult>>) -> Unit {
    /**
     * The repository call completes before emit, so a failing fetch emits nothing. emit suspends
     * until the collector has taken the list.
     */
    override suspend fun invoke(collector: FlowCollector<List<LoanAndResult>>) {
        collector.emit(viewModel.repository.getLoanPage(page))
    }
}
