package date.viewmodel

suspend fun isHistoryEmptyCoroutine(
    viewModel: DateViewModel
) {
    viewModel.historyEmpty.j(viewModel.repository.isEmpty())
}
