package helpers

import android.app.Activity
import android.view.View
import viewtools.RootViews

/** Helpers of the screens (view roots, formatting). Callers under other package names point here. */
object AdHelper {
    @JvmStatic
    fun contentRootOf(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun getRootView(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun findRootView(activity: Activity): View = RootViews.findRootView(activity)
}
