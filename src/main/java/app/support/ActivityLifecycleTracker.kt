/*
 * Hooks activity resume events to run one deferred rating request and to apply the keep-screen-on
 * setting from RemoteSettings to each resumed activity's window; the other lifecycle callbacks do
 * nothing.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import strings.StringDecoder
import remoteconfig2.RemoteSettings

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * A request left in RateDialogHelper.pendingRateType is handed to whichever activity resumes
     * next; zero means none is pending.
     */
    override fun onActivityResumed(activity: Activity) {
        val message: String = StringDecoder.g("", "") + activity
        LogUtil.logInfo(message)
        val pendingType = RateDialogHelper.pendingRateType
        if (pendingType != 0) {
            RateDialogHelper.showAdOrRun(activity, pendingType, null)
            // Reset after the call so the request runs only once.
            RateDialogHelper.pendingRateType = 0
        }
        try {
            // Set or cleared on each resume, so a changed remote value applies at the next resume.
            if (RemoteSettings.isSecondEnabled) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
