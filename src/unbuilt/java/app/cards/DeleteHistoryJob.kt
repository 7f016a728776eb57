package app.cards

import app.calc.ValueSupplier
import entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun deleteHistory(viewModel: GeneralViewModel, item: HistoryEntity, callback: ValueSupplier) {
    val repo = viewModel.state
    repo.delete(item)
    withContext(Dispatchers.Main) {
        callback.invoke()
        cancel()
    }
}
