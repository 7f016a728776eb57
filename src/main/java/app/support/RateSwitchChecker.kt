/*
 * Reads the remote value rate_after_input_enable, passing "false" as the fallback, logs it and
 * parses it as a Boolean; only checkRateEnabled returns the result.
 */
package app.support

import android.util.Log
import app.core.AppContext
import app.log.Logger2
import prefs.AppSettings

object RateSwitchChecker {
    fun checkRateSwitch() {
        val log = Logger2
        log.setTag("RemoteSwitchUtil")
        log.verbose("rate key:" + "rate_after_input_enable")
        AppContext.get()
        val enableStr: String = AppSettings.remoteValue("rate_after_input_enable", "false")
        log.setTag("RemoteSwitchUtil")
        log.debug("rate enableStr: " + enableStr)
        try {
            enableStr.toBoolean()
        } catch (e: Throwable) {
            Log.e("tryRun", "tryRun: ", e)
        }
    }

    fun checkRateEnabled(): Boolean {
        val log = Logger2
        log.setTag("RemoteSwitchUtil")
        log.verbose("rate key:" + "rate_after_input_enable")
        AppContext.get()
        val enableStr: String = AppSettings.remoteValue("rate_after_input_enable", "false")
        log.setTag("RemoteSwitchUtil")
        log.debug("rate enableStr: " + enableStr)
        // toBoolean gives true only for "true" in any letter case, so "1" or "yes" give false; any
        // failure in the block also yields false.
        return try {
            enableStr.toBoolean()
        } catch (e: Throwable) {
            Log.e("", "", e)
            false
        }
    }
}
