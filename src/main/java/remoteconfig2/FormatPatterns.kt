package remoteconfig2

import strings.StringDecoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Result formats, indexed by the precision setting ([RemoteSettings.retryCount]); 0 is the default.
 */
object FormatPatterns {
    val patterns = arrayOf("#.##########", "#.##", "#.####", "#.######", "#.########")

    /** The precision choices as the general settings list them: 2÷3 in each format. */
    val retryLabels: List<String> = patterns.map { DecimalFormat(it, DecimalFormatSymbols(Locale.US)).format(2.0 / 3) }

    /** The thousands-separator styles ([RemoteSettings.timeoutSeconds]); their names are hidden like the separators. */
    val timeoutLabels: List<String> = List(5) { StringDecoder.decode("", "") }

    /** The currencies the currency picker lists under Common. */
    val commonCodes = listOf("USD", "EUR", "GBP", "JPY", "CNY")
}
