/*
 * Keeps the shared ActivityStack.activities list in step with the activity lifecycle. An activity
 * is added when it is created and removed when it is destroyed. The other callbacks do nothing.
 * Both changes lock on the ActivityStack class, so other code that takes the same lock sees each
 * add or remove as a whole.
 */
package activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        synchronized(ActivityStack::class.java) {
            // The contains check keeps each activity in the list at most once, even if a create is
            // reported twice for the same instance.
            if (!ActivityStack.activities.contains(activity)) {
                ActivityStack.activities.add(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(ActivityStack::class.java) {
            // An activity that is not in the list is skipped, so a destroy with no matching create
            // leaves the list unchanged.
            if (ActivityStack.activities.isNotEmpty() && ActivityStack.activities.contains(activity)) {
                ActivityStack.activities.remove(activity)
            }
        }
    }
}
