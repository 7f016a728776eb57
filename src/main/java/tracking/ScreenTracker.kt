package tracking

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen the user is on. */
object ScreenTracker {
    var current: WeakReference<Activity>? = null

    fun register(activity: Activity) {
        current = WeakReference(activity)
    }
}
