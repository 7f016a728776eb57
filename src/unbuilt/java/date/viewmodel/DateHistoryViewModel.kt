package date.viewmodel

import androidx.lifecycle.ViewModel
import storage.HistoryRepository

class DateHistoryViewModel: ViewModel() {

    lateinit var repository: HistoryRepository
}
