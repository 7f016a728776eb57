package date.viewmodel

import entity.DateHistoryEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun getDateListCoroutine(
    viewModel: DateHistoryViewModel,
    value: Int,
    flw: FlowCollector<List<DateHistoryEntity>>
) {
    val entities = viewModel.repository.getList(value)
    flw.emit(entities)
}
