package app.cards

import androidx.lifecycle.ViewModel
import history.HistoryRepository

class SettingsViewModel : ViewModel() {
    lateinit var state: HistoryRepository
}
