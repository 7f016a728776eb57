package app.loan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import media.ts.HistoryRepository

class LoanViewModel : ViewModel() {
    lateinit var repository: HistoryRepository

    val historyEmpty by lazy { MutableLiveData<Boolean>() }
}
