package app.format

import java.math.BigDecimal

/** A number's text in plain notation without trailing zeros ("12.50" → "12.5"); other text as is. */
fun String.toMyLocalPlain(): String = try {
    val number = BigDecimal(this)
    if (number.signum() == 0) "0" else number.stripTrailingZeros().toPlainString()
} catch (e: NumberFormatException) {
    this
}
