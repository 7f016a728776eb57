/*
 * Receives queried update info, or null when the query fails.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

interface UpdateInfoCallback {
    fun onUpdateInfo(updateInfo: AppUpdateInfo?)
}
