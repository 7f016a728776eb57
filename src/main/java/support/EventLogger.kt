package support

import android.util.Log

/** Stand-in for the analytics event log (offline, nothing is sent): events go to the debug log. */
object EventLogger {
    @JvmStatic
    fun log(event: String) {
        Log.d("EventLogger", event)
    }
}
