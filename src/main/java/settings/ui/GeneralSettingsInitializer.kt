package settings.ui

import android.app.Activity
import android.view.WindowManager
import remoteconfig2.RemoteSettings

/** Applies the stored keep-screen-on choice to the general settings screen once it is created. */
class GeneralSettingsInitializer(activity: Activity) {
    init {
        if (RemoteSettings.isSecondEnabled) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
