/*
 * Holds the repository and two LiveData signals: saveStatus fires after a save, and historyEmpty
 * reports whether the history is empty.
 */
package date.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import repository.HistoryRepository

class DateViewModel: ViewModel() {

    lateinit var repository: HistoryRepository

    val saveStatus by lazy { MutableLiveData<Any?>() }

    val historyEmpty by lazy { MutableLiveData<Boolean>() }


}
