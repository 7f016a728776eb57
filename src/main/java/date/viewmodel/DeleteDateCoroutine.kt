/*
 * Removes one date-history entry through the view model's repository.
 */
package date.viewmodel

import entity.DateHistoryEntity

suspend fun deleteDateCoroutine(
    viewModel: DateHistoryViewModel,
    date: DateHistoryEntity
) {
    viewModel.repository.removeDateHistory(date)
}
