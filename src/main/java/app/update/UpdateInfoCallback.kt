package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo as AdStatus

/**
 * Receives null when requesting the update info throws.
 */
interface UpdateInfoCallback {
    fun onUpdateInfo(updateInfo: AdStatus?)
}
