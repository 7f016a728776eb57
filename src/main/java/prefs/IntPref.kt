/*
 * An Int setting for EvraToModel properties, kept through PrefDelegate.
 */
package prefs

import androidx.datastore.preferences.core.intPreferencesKey

class IntPref(key: String, defaultValue: Int, bundle: Boolean) :
    PrefDelegate<Int>(key, defaultValue, bundle) {
    /**
     * Supplies the Int-typed DataStore key.
     */
    override fun dataStoreKey(name: String) = intPreferencesKey(name)
}
