/*
 * Posts whether date history is empty to historyEmpty. postValue also works off the main thread.
 */
package date.viewmodel

suspend fun isHistoryEmptyCoroutine(
    viewModel: DateViewModel
) {
    viewModel.historyEmpty.postValue(viewModel.repository.isDateHistoryEmpty())
}
