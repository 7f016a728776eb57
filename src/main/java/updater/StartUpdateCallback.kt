package updater

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.support.SnackbarHelper
import app.update.UpdateInfoCallback

/** After a fresh check, starts the update flow that the user agreed to. */
class StartUpdateCallback(private val activity: Activity, private val isFlexible: Boolean) : UpdateInfoCallback {
    override fun onUpdateInfo(updateInfo: AppUpdateInfo?) {
        if (updateInfo != null && !activity.isFinishing) {
            SnackbarHelper.bannerHelper.startUpgrade(activity, isFlexible, updateInfo)
        }
    }
}
