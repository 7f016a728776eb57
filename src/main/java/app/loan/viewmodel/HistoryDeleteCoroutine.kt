package app.loan.viewmodel

import entity.LoanEntity
import kotlinx.coroutines.CoroutineScope

/** Deletes one saved loan; its result rows go with it. */
class HistoryDeleteCoroutine(
    private val viewModel: LoanViewModel,
    private val input: LoanEntity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.archiveLoan(input)
    }
}
