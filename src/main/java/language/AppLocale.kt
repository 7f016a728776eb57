package language

import java.util.Locale

/**
 * The app's languages and the locale it runs in. [languages] are the configured ones (loaded by
 * the Application from its assets), picked from [allLanguages].
 */
object AppLocale {
    val DEFAULT = LanguageItem("en", "English", Locale.ENGLISH)

    /** The language in which the rate row is not offered; none is configured here. */
    val UNRATED = LanguageItem("", "", Locale.ROOT)

    val allLanguages: List<LanguageItem> = listOf(
        DEFAULT,
        LanguageItem("de", "Deutsch", Locale.GERMAN),
        LanguageItem("es", "Español", Locale("es")),
        LanguageItem("fr", "Français", Locale.FRENCH),
        LanguageItem("it", "Italiano", Locale.ITALIAN),
        LanguageItem("pt", "Português", Locale("pt")),
        LanguageItem("ru", "Русский", Locale("ru")),
        LanguageItem("ja", "日本語", Locale.JAPANESE),
        LanguageItem("ko", "한국어", Locale.KOREAN),
        LanguageItem("zh", "中文", Locale.CHINESE),
    )

    val languages = ArrayList<LanguageItem>()

    val base: LanguageItem get() = DEFAULT

    @JvmStatic
    var currentLocale: Locale = Locale.getDefault()

    val current: Locale get() = currentLocale

    val locale: Locale get() = currentLocale

    @JvmStatic
    fun languageCode(locale: Locale): String = locale.language

    @JvmStatic
    fun updateLocale(locale: Locale) {
        currentLocale = locale
    }

    @JvmStatic
    fun applyLocale(locale: Locale) = updateLocale(locale)
}
