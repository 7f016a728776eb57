package app.calc.eval

import android.content.Context
import app.locale.AppUtils
import language.AppLocale

/** The stored language choice. */
object Numerics {
    /** Writes [text] to [out] in [charset]. */
    fun writeString(out: java.io.OutputStream, text: String, charset: java.nio.charset.Charset) {
        out.write(text.toByteArray(charset))
    }

    /**
     * The index of the chosen language in [AppLocale.languages], or -1 when none was chosen;
     * the app's locale follows it (the system's when none was chosen).
     */
    @JvmStatic
    fun loadLanguageIndex(context: Context): Int {
        val index = context.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
            .getInt("language_index", -1)
        AppLocale.updateLocale(
            if (index in AppLocale.languages.indices) AppLocale.languages[index].locale
            else AppUtils.getDefaultLocale()
        )
        return index
    }

    @JvmStatic
    fun isCurrentLanguage(code: String): Boolean = AppLocale.currentLocale.language == code
}
