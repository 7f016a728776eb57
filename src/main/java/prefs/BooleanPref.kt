/*
 * A Boolean setting for EvraToModel properties, kept through PrefDelegate.
 */
package prefs

import androidx.datastore.preferences.core.booleanPreferencesKey

class BooleanPref(key: String, defaultValue: Boolean, bundle: Boolean) :
    PrefDelegate<Boolean>(key, defaultValue, bundle) {
    /**
     * A Boolean-typed key, so reads come back as Boolean.
     */
    override fun dataStoreKey(name: String) = booleanPreferencesKey(name)
}
