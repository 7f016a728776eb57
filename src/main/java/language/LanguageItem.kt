package language

import java.util.Locale

/** A language the app can be shown in. */
class LanguageItem(val code: String, val name: String, val locale: Locale)
