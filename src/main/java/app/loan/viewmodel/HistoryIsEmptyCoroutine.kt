/*
 * Posts to historyEmpty whether the repository holds no loans.
 */
package app.loan.viewmodel

internal suspend fun historyIsEmpty(viewModel: LoanViewModel) {
    val repo = viewModel.repository
    val isEmpty = repo.isLoanEmpty()
    viewModel.historyEmpty.postValue(isEmpty)
}
