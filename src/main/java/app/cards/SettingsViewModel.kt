/*
 * Holds a HistoryRepository that must be assigned before state is read.
 */
package app.cards

import androidx.lifecycle.ViewModel
import repository.HistoryRepository

class SettingsViewModel : ViewModel() {
    lateinit var state: HistoryRepository
}
