/*
 * Loads one page of date history and emits it to the given collector.
 */
package date.viewmodel

import entity.DateHistoryEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun getDateListCoroutine(
    viewModel: DateHistoryViewModel,
    value: Int,
    flw: FlowCollector<List<DateHistoryEntity>>
) {
    // The cast checks only that the result is a List. The element types are not verified here.
    @Suppress("UNCHECKED_CAST")
    val entities = viewModel.repository.getDateHistoryPage(value) as List<DateHistoryEntity>
    flw.emit(entities)
}
