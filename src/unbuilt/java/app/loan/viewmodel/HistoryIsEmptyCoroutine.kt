package app.loan.viewmodel

internal suspend fun historyIsEmpty(viewModel: LoanViewModel) {
    val repo = viewModel.repository
    val isEmpty = repo.isEmpty()
    viewModel.historyEmpty.value = isEmpty
}
