/*
 * Holds the repository state for loan history: historyIsEmpty fills historyEmpty, and deleteAll
 * clears the stored loans off the main thread.
 */
package app.loan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.HistoryRepository

class LoanViewModel : ViewModel() {
    /**
     * Must be assigned before deleteAll or historyIsEmpty runs.
     */
    lateinit var repository: HistoryRepository

    val historyEmpty by lazy { MutableLiveData<Boolean>() }

    suspend fun deleteAll() {
        withContext(Dispatchers.IO) { repository.clearLoans() }
    }
}
