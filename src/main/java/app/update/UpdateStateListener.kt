/*
 * Receives install progress, availability and cancellation events for an in-app update, plus raw
 * install states.
 */
package app.update

import com.google.android.play.core.install.InstallState

import com.google.android.play.core.appupdate.AppUpdateInfo

interface UpdateStateListener {
    fun onStateUpdate(state: InstallState)
    fun onDownloading()
    fun onDownloaded()
    fun onInstalled()
    fun onAvailable(updateInfo: AppUpdateInfo?)
    fun onCanceled()
}
