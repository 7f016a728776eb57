package helpers

import android.app.Activity
import android.content.Intent
import android.view.View
import numbers.format
import java.math.BigDecimal
import viewtools.RootViews

/** Helpers of the screens (view roots, formatting). Callers under other package names point here. */
object AdHelper {
    @JvmStatic
    fun contentRootOf(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun getRootView(activity: Activity): View = RootViews.findRootView(activity)

    @JvmStatic
    fun findRootView(activity: Activity): View = RootViews.findRootView(activity)

    /** A number as the converters show it, without trailing zeros in its fraction. */
    @JvmStatic
    fun formatNumber(value: Any): String =
        java.math.BigDecimal(value.toString()).stripTrailingZeros().toPlainString()

    /** An amount: at most two decimals. */
    @JvmStatic
    fun formatNumber(value: Double): String = value.format()

    /** A number as plain digits, without trailing zeros. */
    @JvmStatic
    fun formatPlain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    @JvmStatic
    fun formatDecimal(value: BigDecimal): String = formatPlain(value)

    /** Stand-in for the screen's banner: offline, no ad fills, so nothing is shown. */
    @JvmStatic
    fun setup(activity: Activity) {
    }

    /** Opens the screen [cls] from [activity]. */
    @JvmStatic
    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }
}
