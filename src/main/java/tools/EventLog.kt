/*
 * Logs each launch at info level with the activity's simple class name.
 */
package tools

import android.app.Activity
import android.util.Log

/** Logs the app's events. */
object EventLog {
    fun onLaunch(activity: Activity) {
        Log.i("EventLog", "launch " + activity.javaClass.simpleName)
    }
}
