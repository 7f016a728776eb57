/*
 * Holds process-wide update state: the application, one lazily created AppUpdateManager, the info
 * from the last checkForUpdate and a list of state listeners. Queries go through
 * requestUpdateInfo, which attaches listeners to the Play Core info task. checkForUpdate wraps it
 * so the result is cached before the caller sees it. app must be assigned before checkForUpdate
 * does anything.
 */
package app.update

import android.content.Context

import app.stats.TaskListenerAdapter
import app.dispatch3.SwitchingAdapter
import remoteconfig.ConfigCallbackAdapter

import com.obrelor.calculatorapp.TheApp

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object UpdateManagerHelper {

    @JvmField
    var app: TheApp? = null
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    @JvmField
    var cachedUpdateInfo: AppUpdateInfo? = null // Cache the update info
    @JvmField
    val pendingListeners = ArrayList<UpdateStateListener>()

    @JvmStatic
    fun requestUpdateInfo(app: TheApp, callback: UpdateInfoCallback) {
        try {
            // A null manager makes the !! throw, which the catch turns into an immediate null
            // callback; task results arrive later through the listeners, outside this try.
            val task = getAppUpdateManager(app)!!.appUpdateInfo
            val adapter = UpdateCallbackAdapter(callback, 0)
            task.addOnSuccessListener(TaskListenerAdapter(adapter, 2))
            task.addOnFailureListener(ConfigCallbackAdapter(callback, 1))
            task.addOnCanceledListener(UpdateListenerAdapter(callback, 0))
            task.addOnCompleteListener(SwitchingAdapter(1))
        } catch (e: Throwable) {
            callback.onUpdateInfo(null)
        }
    }

    @JvmStatic
    fun checkForUpdate(callback: UpdateInfoCallback?) {
        // With app unset the callback is never called.
        app?.let { currentApp ->
            requestUpdateInfo(currentApp, object : UpdateInfoCallback {
                override fun onUpdateInfo(updateInfo: AppUpdateInfo?) {
                    cachedUpdateInfo = updateInfo
                    callback?.onUpdateInfo(updateInfo)
                }
            })
        }
    }

    @JvmStatic
    fun getAppUpdateManager(context: Context): AppUpdateManager? {
        if (appUpdateManager == null) {
            // The application context is used so the cached manager does not keep a passed
            // Activity alive.
            appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext)
        }
        return appUpdateManager
    }

    val latestUpgradeFlex: AppUpdateInfo? get() = cachedUpdateInfo

    fun addUpgradeListener(listener: UpdateStateListener) {
        // Duplicates are kept, and remove drops only the first match.
        pendingListeners.add(listener)
    }

    fun removeUpgradeListener(listener: UpdateStateListener) {
        pendingListeners.remove(listener)
    }

    fun update(app: TheApp, callback: UpdateInfoCallback) = requestUpdateInfo(app, callback)

    fun reCheckUpgradeFlex(callback: UpdateInfoCallback?) = checkForUpdate(callback)

    @JvmStatic
    fun logMessage(msg: String) {
        // Messages are discarded.
    }
}
