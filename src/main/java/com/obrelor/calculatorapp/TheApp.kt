/*
 * Application class that, in the main process only, stores itself for context lookups, sets the
 * shared vibrator and its remote on/off setting, prepares text sizes and number formatting, and
 * registers the activity and process lifecycle observers.
 */
package com.obrelor.calculatorapp

import android.content.Context
import android.os.Vibrator
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LocalizedApplication
import app.calc.ResultFormatter
import app.support.ActivityLifecycleTracker
import app.support.NumberFormatHelper
import app.support.TextSizeHelper
import app.support.VibratorHolder
import app.update.UpdateManagerHelper
import com.obrelor.calculatorapp.util.AppLifeCycleUtil
import evrato.ContextHolder
import remoteconfig2.RemoteSettings

/** The app: sets up, in its main process, what the screens read. */
class TheApp : LocalizedApplication() {

    override fun onCreate() {
        super.onCreate()
        // Any other process returns here, so none of the shared holders below are set in it.
        if ("calculator.converter.conversioncalculator.calculatorapp" != curProcessName) return
        ContextHolder.appContext = this
        UpdateManagerHelper.app = this
        VibratorHolder.vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        VibratorHolder.vibrationEnabled = RemoteSettings.isFirstEnabled
        TextSizeHelper.init(this)
        ResultFormatter.initFormatter(this)
        NumberFormatHelper.refresh()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifeCycleUtil)
    }
}
