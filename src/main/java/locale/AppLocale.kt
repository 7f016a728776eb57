package locale

import java.util.Locale

/** The locale the app formats dates and numbers in. */
object AppLocale {
    val current: Locale
        get() = Locale.getDefault()

    @JvmStatic
    val locale: Locale get() = Locale.getDefault()
}
