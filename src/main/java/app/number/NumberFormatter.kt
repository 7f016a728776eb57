package app.number

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Formats an amount for the input fields and results: at most two decimals, no trailing zeros. */
object NumberFormatter {
    @JvmStatic
    fun format(value: Double): String =
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(value)
}
