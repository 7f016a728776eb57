package handlers

import app.calc.widget.SettingsView
import app.cards.SettingsFragment
import app.device.NetworkUtils
import app.support.SnackbarHelper
import app.update.UpdateInfoCallback
import app.update.UpdateManagerHelper
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Kind 7: the update row of the settings page. Offline it says so; with a downloaded update it
 * installs it; otherwise it starts the update flow, or checks again and starts it then.
 */
class ActionHandler(@JvmField val target: Any, @JvmField val kind: Int) : SettingsView {
    override fun onItemClick(itemId: Int) {
        val fragment = target as SettingsFragment
        val activity = fragment.requireActivity()
        if (!NetworkUtils.isNetworkConnected(activity)) {
            com.zcy.pudding.b_2.a.b(fragment.resources.getString(2131886586), activity)
            return
        }
        val updateInfo = UpdateManagerHelper.cachedUpdateInfo ?: return
        if (updateInfo.installStatus() == 11) {
            SnackbarHelper.installNewVersionApp(activity as androidx.appcompat.app.AppCompatActivity)
        } else if (SnackbarHelper.bannerHelper.startUpgrade(activity, true, updateInfo) != 1) {
            UpdateManagerHelper.checkForUpdate(object : UpdateInfoCallback {
                override fun onUpdateInfo(updateInfo: AppUpdateInfo?) {
                    if (updateInfo != null && fragment.isAdded) {
                        SnackbarHelper.bannerHelper.startUpgrade(fragment.requireActivity(), true, updateInfo)
                    }
                }
            })
        }
    }
}
