package app.support

import strings.StringDecoder
import java.util.Currency
import java.util.Locale

/** Currencies for countries and languages, for the currency screen's first default. */
object StringResolver {
    /** App languages and, at the same places, their currencies (hidden lists). */
    val languageCodes: String = StringDecoder.decode("", "")
    val currencyCodes: String = StringDecoder.decode("", "")

    /** The currency of an ISO country code such as "JP", empty when there is none. */
    fun currencyForCountry(country: String): String = try {
        Currency.getInstance(Locale("", country))?.currencyCode ?: ""
    } catch (e: Exception) {
        ""
    }
}
