/*
 * Counts, per request type, how often showAdOrRun is reached, stores the count through
 * ConsentSettings and shows a rating dialog when the count hits that type's threshold. adShown
 * then blocks further dialogs for the rest of the process. shouldRate, set by checkRateEnabled,
 * lets tryShowPendingAd issue one type-3 request later.
 */
package app.support

import android.app.Activity
import feedback.InputCallback
import feedback.RateDialogListener
import strings.StringDecoder
import app.dialog.InputDialog
import app.log.Logger2
import rating.RateDialog

object RateDialogHelper {

    /**
     * Indexed by request type, so showAdOrRun accepts types 0 to 3 only; other values throw
     * IndexOutOfBoundsException.
     */
    val rateKeys: List<String> = listOf(
        StringDecoder.g("", ""),
        StringDecoder.g("", ""),
        StringDecoder.g("", ""),
        StringDecoder.g("", "")
    )
    var pendingRateType = 0
    var adShown = false
    var shouldRate = false
    var pending = false
    var rated = false
    /**
     * On success the callback is handed to RateDialogListener; if showing throws, the callback
     * runs here so the caller's flow still continues.
     */
    fun showAd(context: Activity, from: String, callback: (() -> Unit)?) {
        try {
            val adListener = RateDialogListener(context, from, callback)
            RateDialog(context).show(context, adListener)
            adShown = true
            shouldRate = false
            LogUtil.logInfo(StringDecoder.g("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke()
        }
    }

    fun showCustomDialog(context: Activity, callback: (() -> Unit)?) {
        StringDecoder.g("", "")
        val inputDialog = InputDialog(context, 0)
        inputDialog.requestWindowFeature(1)
        inputDialog.supportRequestWindowFeature(1)
        val inputCallback = InputCallback(7, context, callback)
        inputDialog.show()
        inputDialog.callback = inputCallback
    }

    /**
     * Type 0 fires at counts 3, 5 and 10 (5 gives true, 4 gives false); types 1 and 2 only at
     * count 1; type 3 at count 1 when the remote switch is on; other types never.
     */
    fun shouldShowRate(type: Int, count: Int): Boolean {
        if (type == 0) {
            return listOf(3, 5, 10).contains(count)
        }
        if (type == 1) {
            return listOf(1).contains(count)
        }
        if (type == 2) {
            return 1 == count
        }
        if (type != 3) {
            return false
        }
        if (1 == count) {
            val enabled = RateSwitchChecker.checkRateEnabled()
            if (enabled) {
                return true
            }
        }
        return false
    }

    fun showAdOrRun(activity: Activity, type: Int, callback: (() -> Unit)?) {
        // Both early exits run the callback immediately and leave the stored counter untouched.
        if (ConsentSettings.isConsentGiven) {
            val message: String = StringDecoder.g("", "") + ConsentSettings.isConsentGiven
            LogUtil.logInfo(message)
            callback?.invoke()
            return
        }
        if (adShown) {
            callback?.invoke()
            return
        }
        val key: String = rateKeys[type] + "_0"
        // The stored count is incremented first, so the first call sees 1; it is saved whether or
        // not a dialog is shown.
        val intPreference = ConsentSettings.getIntPreference(key) + 1
        Logger2.setTag(StringDecoder.g("", ""))
        Logger2.verbose(
            StringDecoder.g("", "") + type + StringDecoder.g("", "") + key +
                StringDecoder.g("", "") + intPreference
        )
        val showRateDialog: Boolean = shouldShowRate(type, intPreference)

        if (showRateDialog) {
            val eventName: String = when (type) {
                0 -> StringDecoder.g("", "") + intPreference
                1 -> StringDecoder.g("", "")
                2 -> StringDecoder.g("", "")
                3 -> StringDecoder.g("", "")
                else -> ""
            }
            showAd(activity, eventName, callback)
        }
        ConsentSettings.saveSyncIntData(key, intPreference)
        // When a dialog is shown the listener owns the callback, so it is only invoked here in the
        // no-dialog case.
        if (!showRateDialog) {
            callback?.invoke()
        }
    }

    fun tryShowPendingAd(activity: Activity, callback: (() -> Unit)?): Boolean {
        Logger2.setTag(StringDecoder.g("", ""))
        Logger2.verbose(StringDecoder.g("", "") + shouldRate)
        // shouldRate is cleared even when showAdOrRun decides not to show, and true only means the
        // request was handed on.
        return if (shouldRate && !adShown) {
            showAdOrRun(activity, 3, callback)
            shouldRate = false
            true
        } else {
            false
        }
    }

    fun checkRateEnabled() {
        val enabled = RateSwitchChecker.checkRateEnabled()
        Logger2.setTag(StringDecoder.g("", ""))
        val prefix: String = StringDecoder.g("", "")
        val sb: java.lang.StringBuilder = java.lang.StringBuilder(prefix)
        sb.append(ConsentSettings.getIntPreference(StringDecoder.g("", "") + "0"))
        val separator: String = StringDecoder.g("", "")
        sb.append(separator)
        sb.append(enabled)
        val message: String = sb.toString()
        Logger2.verbose(message)
        // True only when the count stored under that key is still zero and the remote switch is
        // on.
        shouldRate =
            ConsentSettings.getIntPreference(StringDecoder.g("", "") + "0") == 0 && enabled
    }

}
