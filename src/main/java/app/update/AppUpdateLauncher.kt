/*
 * Starts a Play Core in-app update through a registered activity result launcher. It picks
 * immediate or flexible mode from the caller's preference and from what the update info allows.
 * startUpgrade reports the outcome as an integer code and records in updateStarted whether the
 * flow actually began. activityResultLauncher must be set before calling, otherwise no update is
 * attempted.
 */
package app.update

import android.app.Activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateLauncher {
    @JvmField
    var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    @JvmField
    var updateStarted = false

    /**
     * Starts the update process (immediate or flexible).
     */
    fun startUpgrade(context: Activity, isFlexible: Boolean, appUpdateInfo: AppUpdateInfo): Int {
        return try {
            UpdateManagerHelper.app
            UpdateManagerHelper.logMessage("startUpgrade :" + if (!isFlexible) "immediate" else "flexible")
            if (activityResultLauncher == null) return 2 // No launcher registered

            val isUpdateAvailable = appUpdateInfo.updateAvailability() == 2
            val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(0)
            val isImmediateAllowed = appUpdateInfo.isUpdateTypeAllowed(1)

            // 1 = immediate, 2 = flexible, 0 = no update possible
            val effectiveType = if (isUpdateAvailable && (isFlexibleAllowed || isImmediateAllowed)) {
                // The requested type is used when it is allowed, otherwise the other one is.
                // Flexible requested with only immediate allowed gives 1, and immediate requested
                // with only flexible allowed gives 2.
                if (if (isFlexible) !isFlexibleAllowed else isImmediateAllowed) 1 else 2
            } else {
                0
            }

            if (effectiveType == 0) return 3

            val useFlexible = effectiveType == 2
            val launcher = activityResultLauncher!!
            val updateType = if (useFlexible) 0 else 1

            var started = false
            if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                val manager = UpdateManagerHelper.getAppUpdateManager(context)
                if (manager != null) {
                    started = manager.startUpdateFlowForResult(
                        appUpdateInfo,
                        launcher,
                        AppUpdateOptions.defaultOptions(updateType)
                    )
                }
            }
            // False is recorded too when the manager is missing or the flow did not start, so an
            // earlier true does not linger; the catch path leaves the field unchanged.
            updateStarted = started

            // 1 means the flow started; 4 covers both a refused start and any throwable raised
            // above.
            if (started) 1 else 4
        } catch (t: Throwable) {
            UpdateManagerHelper.app
            4
        }
    }
}
