package app.cards

import app.ui.callbacks.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun getHistoryLimit(viewModel: SettingsViewModel, callback: DispatchLambda) {
    val repo = viewModel.state
    val result = repo.getHistory()
    withContext(Dispatchers.Main) {
        callback.invoke(result)
        cancel()
    }
}
