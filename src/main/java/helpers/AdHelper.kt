package helpers

import android.app.Activity
import android.view.View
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

    /** A number as plain digits, without trailing zeros. */
    @JvmStatic
    fun formatPlain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

    @JvmStatic
    fun formatDecimal(value: BigDecimal): String = formatPlain(value)

    /** Stand-in for the screen's banner: offline, no ad fills, so nothing is shown. */
    @JvmStatic
    fun setup(activity: Activity) {
    }
}
