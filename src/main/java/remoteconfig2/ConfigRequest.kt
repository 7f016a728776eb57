package remoteconfig2

import app.model.RecordKey
import kotlinx.coroutines.flow.FlowCollector
import store.RemoteConfigStore

/** Emits a record of [RemoteConfigStore]; kind 2: the loan screen's last inputs. */
class ConfigRequest(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (FlowCollector<RecordKey?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RecordKey?>) {
        when (kind) {
            2 -> collector.emit(RemoteConfigStore.store.read())
        }
    }
}
