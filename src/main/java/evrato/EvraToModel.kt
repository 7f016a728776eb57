/*
 * Base class for models that keep typed key-value settings in a Preferences DataStore file named
 * after the model. Reads go through readValue, which picks a typed reader from the default's
 * runtime class and blocks until the store's first snapshot arrives. Each write stores the value
 * together with a "__udt"-prefixed timestamp in a single edit. The sync variants wrap the suspend
 * edits in runBlocking. ContextHolder.appContext must be set before the first read or write.
 */
package evrato

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import prefs.BooleanPref
import prefs.IntPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import remoteconfig2.RemoteSettings

abstract class EvraToModel(open val name: String = "") {
    private val contextHolder = ContextHolder
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope, and their work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))

    // Use the delegate with the initialized appContext
    val dataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create {
            // Built on first access, so a subclass override of name is already in effect. For
            // example, an unnamed subclass AudioModel gets the file AudioModel.preferences_pb. It
            // throws NullPointerException if ContextHolder.appContext is still null at that point.
            contextHolder.appContext!!.preferencesDataStoreFile(name.ifEmpty { javaClass.simpleName })
        }
    }

    fun createBooleanPref(key: String) = BooleanPref(key, false, false)

    /**
     * This is an extension on RemoteSettings, so it can only be called with a RemoteSettings
     * receiver in scope; the receiver is not used to build the pref.
     */
    fun RemoteSettings.createIntPref(key: String) = IntPref(key, 0, false)

    /**
     * The runtime type of default also decides which typed key is read. For example, readValue(5,
     * "x") reads intPreferencesKey("x") and returns 5 if that key is absent. A null default, or
     * one of another type such as Double, throws IllegalArgumentException.
     */
    fun readValue(default: Any?, key: String): Any {
        return when (default) {
            is String -> readStringData(key, default)
            is Int -> readIntData(key, default)
            is Long -> readLongData(key, default)
            is Boolean -> readBooleanData(key, default)
            is Float -> readFloatData(key, default)
            else -> {
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        }
    }

    /**
     * This is public, unlike the other typed readers, and an absent key yields default.
     */
    fun readStringData(key: String, default: String): String {
        var ret = ""
        runBlocking {
            // The predicate always returns true, so first stops at the first snapshot. runBlocking
            // holds the calling thread until that snapshot arrives, so a call on the main thread
            // waits on disk I/O.
            dataStore.data.first { prefs ->
                ret = prefs[stringPreferencesKey(key)] ?: default
                true
            }
        }
        return ret
    }

    private fun readFloatData(key: String, default: Float): Float {
        var float = 0f
        runBlocking {
            dataStore.data.first { pref ->
                float = pref[floatPreferencesKey(key)] ?: default
                true
            }
        }
        return float
    }

    private fun readIntData(key: String, default: Int): Int {
        var int = 0
        runBlocking {
            dataStore.data.first {
                int = it[intPreferencesKey(key)] ?: default
                true
            }
        }
        return int
    }

    private fun readLongData(key: String, default: Long): Long {
        var ret = 0L
        runBlocking {
            dataStore.data.first {
                ret = it[longPreferencesKey(key)] ?: default
                true
            }
        }
        return ret
    }

    private fun readBooleanData(key: String, default: Boolean): Boolean {
        var ret = false
        runBlocking {
            dataStore.data.first { prefs ->
                ret = prefs[booleanPreferencesKey(key)] ?: default
                true
            }
        }
        return ret
    }

    suspend fun RemoteSettings.saveBooleanData(key: String, value: Boolean) {
        // Edits the RemoteSettings receiver's dataStore, not necessarily this model's.
        this.dataStore.edit {
            it[booleanPreferencesKey(key)] = value
            // The timestamp key is "__udt" plus key, so "flag" becomes "__udtflag". It is written
            // in the same edit, so the value and its time change together.
            it[longPreferencesKey("__udt" + key)] = System.currentTimeMillis()
        }
    }

    fun RemoteSettings.saveSyncStringData(
        key: String,
        value: String,
    ) {
        // Blocks the caller until the edit has been persisted.
        runBlocking {
            this@saveSyncStringData.dataStore.edit {
                it[stringPreferencesKey(key)] = value
                it[longPreferencesKey("__udt" + key)] = System.currentTimeMillis()
            }
        }
    }

    suspend fun saveIntData(
        key: String,
        value: Int,
    ) {
        // this@EvraToModel pins the model's own store, unlike the RemoteSettings extensions.
        this@EvraToModel.dataStore.edit {
            it[intPreferencesKey(key)] = value
            it[longPreferencesKey("__udt" + key)] = System.currentTimeMillis()
        }
    }

    /**
     * Blocking wrapper over saveIntData for callers that cannot suspend; it returns only after the
     * write finishes.
     */
    fun saveSyncIntData(
        key: String,
        value: Int,
    ) {
        runBlocking {
            saveIntData(key, value)
        }
    }

    suspend fun saveLongData(
        key: String,
        value: Long,
    ) {
        this@EvraToModel.dataStore.edit {
            it[longPreferencesKey(key)] = value
            it[longPreferencesKey("__udt" + key)] = System.currentTimeMillis()
        }
    }

    /**
     * Same as saveSyncStringData, but it suspends and writes this model's store rather than the
     * receiver's.
     */
    suspend fun saveStringData(
        key: String,
        value: String,
    ) {
        this@EvraToModel.dataStore.edit {
            it[stringPreferencesKey(key)] = value
            it[longPreferencesKey("__udt" + key)] = System.currentTimeMillis()
        }
    }
}
