package net

import android.content.Context
import com.obrelor.calculatorapp.R
import prefs.AppSettings

/** The server notice's address: a setting of the app (`R.string.notice_server_url`). */
object ServerConfig {
    fun init(context: Context) {
        AppSettings.prefs(context).edit().putString("server_url", context.getString(R.string.notice_server_url)).apply()
    }
}
