package tools

import android.app.Activity
import app.support.RateDialogHelper

/** When the main screen asks for a rating: on start (counted), and on back once one is pending. */
object RateUtil {
    @JvmField
    var needCheck = true

    @JvmField
    var isShowing = false

    @JvmField
    var promptOnExit = true

    val pageKeys: List<String> get() = RateDialogHelper.rateKeys

    @JvmStatic
    fun shouldShow(from: Int, count: Int): Boolean = RateDialogHelper.shouldShowRate(from, count)

    /** True when a pending rate prompt took the back press; [callback] runs when it closes. */
    @JvmStatic
    fun handleBack(activity: Activity, callback: () -> Unit): Boolean =
        !isShowing && RateDialogHelper.tryShowPendingAd(activity, callback)
}
