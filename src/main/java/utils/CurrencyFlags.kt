package utils

import com.obrelor.calculatorapp.R
import model.CurrencyItem

private val flags = mapOf(
    "USD" to R.drawable.flag_usd, "EUR" to R.drawable.flag_eur, "GBP" to R.drawable.flag_gbp,
    "JPY" to R.drawable.flag_jpy, "CNY" to R.drawable.flag_cny, "INR" to R.drawable.flag_inr,
    "CAD" to R.drawable.flag_cad, "AUD" to R.drawable.flag_aud, "CHF" to R.drawable.flag_chf,
    "KRW" to R.drawable.flag_krw,
)

private val names = mapOf(
    "USD" to R.string.currency_usd, "EUR" to R.string.currency_eur, "GBP" to R.string.currency_gbp,
    "JPY" to R.string.currency_jpy, "CNY" to R.string.currency_cny, "INR" to R.string.currency_inr,
    "CAD" to R.string.currency_cad, "AUD" to R.string.currency_aud, "CHF" to R.string.currency_chf,
    "KRW" to R.string.currency_krw,
)

/** The currency's flag image, 0 when there is none. */
val CurrencyItem.flagRes: Int
    get() = flags[code] ?: 0

/** A flag as text; empty, so the flag image is shown. */
val CurrencyItem.flagText: String
    get() = ""

/** The currency's name as a string resource; the generic label when it has none. */
val CurrencyItem.nameRes: Int
    get() = names[code] ?: R.string.country
