package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import evrato.EvraToModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A setting of an [EvraToModel], kept in the model's DataStore under [key]. Every key the models
 * give is hidden (empty), so an empty key stands for the property's own name and each setting
 * keeps its own value. Reads take one snapshot of the store; with [bundle] a write completes
 * before the setter returns, otherwise it runs in the model's scope.
 */
abstract class PrefDelegate<T>(
    val key: String,
    val defaultValue: T,
    val bundle: Boolean,
) : ReadWriteProperty<EvraToModel, T> {

    abstract fun dataStoreKey(name: String): Preferences.Key<T>

    private fun keyFor(property: KProperty<*>) = dataStoreKey(key.ifEmpty { property.name })

    override fun getValue(thisRef: EvraToModel, property: KProperty<*>): T {
        val prefKey = keyFor(property)
        return runBlocking { thisRef.dataStore.data.first()[prefKey] ?: defaultValue }
    }

    override fun setValue(thisRef: EvraToModel, property: KProperty<*>, value: T) {
        val prefKey = keyFor(property)
        if (bundle) {
            runBlocking { thisRef.dataStore.edit { it[prefKey] = value!! } }
        } else {
            thisRef.scope.launch { thisRef.dataStore.edit { it[prefKey] = value!! } }
        }
    }
}
