package data

import app.core.AppContext
import prefs.AppSettings

/** Which upgrade versions were offered, and how often the upgrade dialog was shown. */
object AppPrefs {
    private val prefs get() = AppSettings.prefs(AppContext.getContext())

    var upgradeVersions: String
        get() = prefs.getString("upgrade_versions", "") ?: ""
        set(value) = prefs.edit().putString("upgrade_versions", value).apply()

    var upgradeDialogCount: Int
        get() = prefs.getInt("upgrade_dialog_count", 0)
        set(value) = prefs.edit().putInt("upgrade_dialog_count", value).apply()
}
