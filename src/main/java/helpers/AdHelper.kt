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

    /** Opens the screen [cls] from [activity]. */
    @JvmStatic
    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(android.content.Intent(activity, cls))
    }

    /** A number as the converters show it, without trailing zeros in its fraction. */
    @JvmStatic
    fun formatNumber(value: Any): String =
        java.math.BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
