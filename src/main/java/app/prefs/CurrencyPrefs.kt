package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.storage.PrefsOwner
import com.obrelor.calculatorapp.R
import evrato.ContextHolder

/** The currency screen's settings: the rates text kept with its time, the rates address. */
object CurrencyPrefs : PrefsOwner {
    const val CACHE_KEY = "rates_cache"
    const val KEY_SELECTED_CURRENCIES = "selected_currencies"
    const val KEY_RATES_URL = "rates_url"
    private const val KEY_LAST_UPDATE = "rates_update_time"

    override val prefs: SharedPreferences
        get() = ContextHolder.appContext!!.getSharedPreferences("currency", Context.MODE_PRIVATE)

    var lastUpdateTime: Long
        get() = prefs.getLong(KEY_LAST_UPDATE, 0L)
        set(value) = prefs.edit().putLong(KEY_LAST_UPDATE, value).apply()

    /** The address of the rates source: the setting, else the app's default. */
    val ratesUrl: String
        get() = prefs.getString(KEY_RATES_URL, null)
            ?: ContextHolder.appContext!!.getString(R.string.rates_url)

    fun read(default: String, key: String): String = prefs.getString(key, default) ?: default
}
