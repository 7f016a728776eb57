package app.storage

import android.content.SharedPreferences

/** Stores [value] under [key] in the preferences that [owner] keeps. */
fun PrefsOwner.putString(key: String, value: String) {
    prefs.edit().putString(key, value).apply()
}

interface PrefsOwner {
    val prefs: SharedPreferences
}
