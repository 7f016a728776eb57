package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in milliseconds as date and minute, e.g. 2024-05-01 14:30. */
fun formatTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
