/*
 * Clears all stored date history through the view model's repository.
 */
package date.viewmodel

suspend fun deleteAllDatesCoroutine(
    viewModel: DateHistoryViewModel
) {
    viewModel
        .repository.clearDateHistory()
}
