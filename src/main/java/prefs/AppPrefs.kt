package prefs

import android.content.Context
import app.core.AppContext

/** The app's plain key/value settings. */
object AppPrefs {
    /** Key prefix of the units chosen for one unit category. */
    const val UNIT_KEY_PREFIX = "unit_selected_"

    private val prefs get() = AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** The string stored under [key], or [default] when none is. */
    fun getValue(default: String, key: String): Any? = prefs.getString(key, default)

    fun putValue(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
