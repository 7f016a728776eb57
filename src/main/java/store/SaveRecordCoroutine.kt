/*
 * A suspend block that writes its record through RemoteConfigStore.save when run; the scope it
 * receives goes unused.
 */
package store

import app.model.RecordKey
import kotlinx.coroutines.CoroutineScope

/** Saves the loan screen's inputs in [RemoteConfigStore]. */
class SaveRecordCoroutine(
    private val record: RecordKey,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigStore.store.save(record)
    }
}
