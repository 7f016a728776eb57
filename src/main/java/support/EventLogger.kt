package support

import android.util.Log

/** The app's usage events; here they go to the log. */
object EventLogger {
    fun logEvent(name: String) {
        Log.d("EventLogger", name)
    }

    @JvmStatic
    fun log(event: String) = logEvent(event)
}
