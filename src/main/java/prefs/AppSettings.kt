package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings, and the remote values (offline: the defaults the code gives). */
object AppSettings {
    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun remoteValue(key: String, default: String): String = default
}
