package locale

import java.util.Locale

/** The locale that the app formats dates and numbers in. */
object AppLocale {
    @JvmStatic
    val locale: Locale get() = Locale.getDefault()
}
