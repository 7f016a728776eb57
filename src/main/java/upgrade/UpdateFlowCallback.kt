package upgrade

import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.support.SnackbarHelper
import app.update.UpdateInfoCallback

/**
 * Receives the update info that the settings page asked for again when the cached one could not
 * start an update, and starts the update flow of the given type with it.
 */
class UpdateFlowCallback(val fragment: Fragment, val flexible: Boolean) : UpdateInfoCallback {
    override fun onUpdateInfo(updateInfo: AppUpdateInfo?) {
        if (updateInfo == null || !fragment.isAdded) return
        SnackbarHelper.bannerHelper.startUpgrade(fragment.requireActivity(), flexible, updateInfo)
    }
}
