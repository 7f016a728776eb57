package remoteconfig2

/**
 * Result formats, indexed by the precision setting ([RemoteSettings.retryCount]); 0 is the default.
 */
object FormatPatterns {
    val patterns = arrayOf("#.##########", "#.##", "#.####", "#.######", "#.########")
}
