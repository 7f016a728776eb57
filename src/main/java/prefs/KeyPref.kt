package prefs

import androidx.datastore.preferences.core.longPreferencesKey

/** A long setting (a time or an interval), 0 until set. */
class KeyPref(key: String, defaultValue: Long = 0L, bundle: Boolean = true) :
    PrefDelegate<Long>(key, defaultValue, bundle) {
    override fun dataStoreKey(name: String) = longPreferencesKey(name)
}
