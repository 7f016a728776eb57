/*
 * Stores the loan screen's six inputs under fixed keys in the loan_inputs preferences file and
 * rebuilds them as a RecordKey.
 */
package store

import android.content.Context
import android.content.SharedPreferences
import app.model.RecordKey
import evrato.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Keeps the last inputs of the loan screen, read back when it opens again. */
object RemoteConfigStore {
    @JvmStatic
    val store: RemoteConfigStore get() = this

    @JvmStatic
    fun getInstance(): RemoteConfigStore = this

    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Fetched on each use, so ContextHolder.appContext must be set first, as LibraryInitializer
     * does, or the !! throws.
     */
    private val prefs: SharedPreferences
        get() = ContextHolder.appContext!!.getSharedPreferences("loan_inputs", Context.MODE_PRIVATE)

    fun save(record: RecordKey) {
        // A null port or timeout is stored as 0.
        prefs.edit()
            .putString("amount", record.host)
            .putString("rate", record.path)
            .putInt("term", record.port ?: 0)
            .putLong("start", record.timeout ?: 0L)
            .putInt("method", record.retries)
            .putBoolean("annual", record.secure)
            .apply()
    }

    /** The saved inputs, or null when none were saved. */
    fun read(): RecordKey? {
        val prefs = prefs
        // save always writes start, so its absence means nothing was saved.
        if (!prefs.contains("start")) return null
        return RecordKey(
            prefs.getString("amount", null),
            prefs.getString("rate", null),
            prefs.getInt("term", 0),
            prefs.getLong("start", 0L),
            prefs.getInt("method", 0),
            prefs.getBoolean("annual", true)
        )
    }
}
