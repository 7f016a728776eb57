package remoteconfig2

/**
 * Result formats, indexed by the precision setting ([RemoteSettings.retryCount]); 0 is the default.
 */
object FormatPatterns {
    val patterns = arrayOf("#.##########", "#.##", "#.####", "#.######", "#.########")

    /** The currencies the currency picker lists under Common. */
    val commonCodes = listOf("USD", "EUR", "GBP", "JPY", "CNY")
}
