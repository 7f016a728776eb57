package activity

import android.app.Activity

/** The app's live activities, kept by [ActivityTracker]. */
object ActivityStack {
    @JvmField
    val activities = ArrayList<Activity>()

    /** Finishes every live activity. */
    @JvmStatic
    fun finishAll() {
        synchronized(ActivityStack::class.java) {
            for (activity in ArrayList(activities)) {
                if (!activity.isFinishing) activity.finish()
            }
            activities.clear()
        }
    }
}
