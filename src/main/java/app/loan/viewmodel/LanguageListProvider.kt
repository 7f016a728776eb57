package app.loan.viewmodel

import language.AppLocale
import language.LanguageItem

/** The languages the language screen offers: the app's configured ones, in their order. */
object LanguageListProvider {
    @JvmStatic
    fun provideLanguageList(): List<LanguageItem> = AppLocale.languages
}
