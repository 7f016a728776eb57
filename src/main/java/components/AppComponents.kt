package components

import android.app.Activity
import activity.TraceLogger

/** The app's shared components. */
object AppComponents {
    val tabHandler = TabHandler()

    /** Follows the main screen's tab changes. */
    class TabHandler {
        fun onTabChanged(activity: Activity) {
            TraceLogger.getInstance().log("${activity.javaClass.simpleName} tab changed")
        }
    }
}
