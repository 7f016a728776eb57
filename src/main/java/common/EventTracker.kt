package common

import android.util.Log

/** Records the app's usage events (offline: to the log). */
object EventTracker {
    fun log(event: String) {
        Log.i("EventTracker", event)
    }
}
