/*
 * Holds the history repository, which must be assigned before the helpers here use it.
 */
package date.viewmodel

import androidx.lifecycle.ViewModel
import repository.HistoryRepository

class DateHistoryViewModel: ViewModel() {

    lateinit var repository: HistoryRepository
}
