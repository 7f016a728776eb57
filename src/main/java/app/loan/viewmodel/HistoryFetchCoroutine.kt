package app.loan.viewmodel

import entity.LoanAndResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The pages of [source], fetched for the history screen of [viewModel] at [queryTime]. */
class HistoryFetchCoroutine(
    private val source: Flow<List<LoanAndResult>>,
    private val queryTime: Long,
    private val viewModel: LoanViewModel
) : Flow<List<LoanAndResult>> {
    override suspend fun collect(collector: FlowCollector<List<LoanAndResult>>) {
        source.collect(collector)
    }
}
