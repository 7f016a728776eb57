package app.support

import language.AppLocale
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {

    /**
     * Formats a timestamp into a date string.
     *
     * @param timestamp The time in milliseconds since epoch.
     * @return The formatted date string.
     */
    fun formatDate(timestamp: Long): String {
        val formatter = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.current)
        return formatter.format(Date(timestamp))
    }
}
