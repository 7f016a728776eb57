package tools

import app.support.ConsentSettings

/** Whether the user has rated the app, and how often each page counted towards the rate prompt. */
object RatePrefs {
    @JvmStatic
    fun isHadRated(): Boolean = ConsentSettings.isConsentGiven

    @JvmStatic
    fun setHadRated() = ConsentSettings.setConsentGiven()

    @JvmStatic
    fun getCount(key: String): Int = ConsentSettings.getIntPreference(key)

    @JvmStatic
    fun putCount(key: String, count: Int) = ConsentSettings.saveSyncIntData(key, count)
}
