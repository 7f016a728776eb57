/*
 * Records an expression and its result in history, stamped with the current wall-clock
 * milliseconds.
 */
package app.cards

import entity.HistoryEntity

suspend fun insertHistory(expression: String, result: String, viewModel: SettingsViewModel) {
    val entity = HistoryEntity(expression, result, 0L, System.currentTimeMillis())
    val repo = viewModel.state
    repo.insertHistory(entity)
}
