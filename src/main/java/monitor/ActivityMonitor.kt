package monitor

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the screen that is being set up. */
object ActivityMonitor {
    var current: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        current = WeakReference(activity)
    }
}
