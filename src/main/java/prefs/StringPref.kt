/*
 * A String setting for EvraToModel properties, kept through PrefDelegate.
 */
package prefs

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * bundle defaults to true, so writes block until stored.
 */
class StringPref(key: String, defaultValue: String, bundle: Boolean = true) :
    PrefDelegate<String>(key, defaultValue, bundle) {
    override fun dataStoreKey(name: String) = stringPreferencesKey(name)
}
