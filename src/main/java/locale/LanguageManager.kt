package locale

import evrato.ContextHolder
import java.util.Locale

/** The app's language. */
object LanguageManager {
    /** The locale the app's resources are shown in. */
    val currentLocale: Locale
        get() = ContextHolder.appContext?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
}
