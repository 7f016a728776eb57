package helpers

import android.app.Activity
import android.content.Intent
import android.view.View
import numbers.format
import viewtools.RootViews

/** Helpers of the screens (view roots, formatting). Callers under other package names point here. */
object AdHelper {
    @JvmStatic
    fun contentRootOf(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun getRootView(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun findRootView(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun formatNumber(value: Double): String = value.format()

    @JvmStatic
    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }
}
