package tracker

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the screen whose data is being set up. */
object ActivityTracker {
    var current: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        current = WeakReference(activity)
    }
}
