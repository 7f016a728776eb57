package utils

import android.util.Log

/** Screen events; analytics is offline here, so an event is only logged. */
object AnalyticsHelper {
    fun track(event: String) {
        Log.d("AnalyticsHelper", event)
    }
}
