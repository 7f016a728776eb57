/*
 * Builds a history entity from two dates and a duration, logs it, stores it, then signals
 * completion through saveStatus.
 */
package date.viewmodel

import android.util.Log
import entity.DateHistoryEntity
import strings.StringDecoder.decode as decodeString
import java.util.Date

suspend fun saveDateCoroutine(
    start: Date,
    end: Date,
    duration: Int,
    viewModel: DateViewModel
) {
    // Start and end become epoch milliseconds and the duration a Long. The remaining fields are
    // fixed literals.
    val historyEntity = DateHistoryEntity(
        0L, start.time, end.time, duration.toLong(), false, false, false,
        null, null, null, null, null, null, null, null, null, null
    )
    Log.d(decodeString("", ""), decodeString("", "") + historyEntity)
    viewModel.repository.addDateHistory(historyEntity)
    // This runs only after addDateHistory returns, so observers are told once the save has
    // finished.
    viewModel.saveStatus.postValue(null)
}
