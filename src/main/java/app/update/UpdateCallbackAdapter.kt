/*
 * Adapts an untyped one-argument callback to update handling, with the kind given at construction
 * picking the branch. The target must match that kind: an UpdateInfoCallback for kind 0 and an
 * OnBackPressedDispatcher otherwise. For kind 0 the argument is read as a nullable AppUpdateInfo,
 * summarised into a log line and then handed on unchanged, null included. Both branches return
 * Unit.
 */
package app.update

import androidx.activity.OnBackPressedDispatcher

import kotlin.jvm.internal.Lambda

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Kind 0 logs the update info and forwards it to an UpdateInfoCallback. Any other kind does nothing.
 */
class UpdateCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val update = p1 as AppUpdateInfo?

                UpdateManagerHelper.app

                // A null argument still reaches the callback below; only the log text differs.
                val message = if (update == null) {
                    "updateInfo is null"
                } else {
                    // Codes outside the mapped set become UNKNOWN; for example, availability 2
                    // with install status 2 logs AVAILABLE and DOWNLOADING.
                    val updateAvailabilityStatus = when (update.updateAvailability()) {
                        1 -> "NOT_AVAILABLE"
                        2 -> "AVAILABLE"
                        3 -> "TRIGGERED_IN_PROGRESS"
                        else -> "UNKNOWN"
                    }

                    val updateStatus = when (update.installStatus()) {
                        10 -> "REQUIRES_UI_INTENT"
                        11 -> "DOWNLOADED"
                        1 -> "PENDING"
                        2 -> "DOWNLOADING"
                        3 -> "INSTALLING"
                        4 -> "INSTALLED"
                        5 -> "FAILED"
                        6 -> "CANCELED"
                        else -> "UNKNOWN"
                    }

                    val priority = update.updatePriority()

                    "availableStatus = $updateAvailabilityStatus availableVersionCode = ${update.availableVersionCode()}" +
                        "\n                    updatePriority = $priority" +
                        "\n                    isImmediateAllowed = ${update.isUpdateTypeAllowed(1)} isFlexibleAllowed = ${update.isUpdateTypeAllowed(0)}" +
                        "\n                    Status = $updateStatus" +
                        "\n                    Download = ${update.bytesDownloaded()}/${update.totalBytesToDownload()}"
                }

                UpdateManagerHelper.logMessage(message)
                (target as UpdateInfoCallback).onUpdateInfo(update)
                return Unit
            }
            else -> {
                // The query result is discarded, so this branch does nothing beyond the cast,
                // which throws if the target is of another type.
                val handler = target as OnBackPressedDispatcher
                // Whether a callback would take the back event: the scan walks from the last
                // callback backwards and stops at the first enabled one.
                handler.hasEnabledCallbacks()
                return Unit
            }
        }
    }

}
