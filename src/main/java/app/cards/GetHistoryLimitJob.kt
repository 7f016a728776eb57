/*
 * Loads the history from the view model's repository, then passes it to the callback on the main
 * thread.
 */
package app.cards

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun getHistoryLimit(viewModel: SettingsViewModel, callback: (Any?) -> Any?) {
    val repo = viewModel.state
    val result = repo.getHistory()
    withContext(Dispatchers.Main) {
        callback.invoke(result)
        cancel()
    }
}
