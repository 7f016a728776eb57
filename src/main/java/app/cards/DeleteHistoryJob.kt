/*
 * Deletes one history entry through the view model's repository, then runs the callback on the
 * main thread.
 */
package app.cards

import app.calc.ValueSupplier
import entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun deleteHistory(viewModel: SettingsViewModel, item: HistoryEntity, callback: ValueSupplier) {
    val repo = viewModel.state
    repo.deleteHistory(item)
    withContext(Dispatchers.Main) {
        callback.invoke()
        cancel()
    }
}
