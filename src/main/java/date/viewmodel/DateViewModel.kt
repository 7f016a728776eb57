package date.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as y_2
import repository.HistoryRepository

class DateViewModel: ViewModel() {

    lateinit var repository: HistoryRepository

    val saveStatus by lazy { y_2<Any?>() }

    val historyEmpty by lazy { y_2<Boolean>() }


}
