package app.update

import app.stats.TaskListenerAdapter

import app.dispatch3.SwitchingAdapter

import remoteconfig.ConfigCallbackAdapter

import android.content.Context

import com.obrelor.calculatorapp.TheApp

import app.delegates.DelegateHolder
import app.locale.AdStatus
import app.locale.AppUpdateComponent
import app.locale.AppUpdateManager
import app.locale.AppUpdateManagerFactory

/**
 * app must be set before checkForUpdate; while it is null, that call does nothing and never
 * invokes the callback.
 */
object UpdateManagerHelper {

    @JvmField
    var app: TheApp? = null
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    @JvmField
    var cachedUpdateInfo: AdStatus? = null // Cache the update info
    @JvmField
    val pendingListeners = ArrayList<UpdateStateListener>()

    @JvmStatic
    fun requestUpdateInfo(app: TheApp, callback: UpdateInfoCallback) {
        try {
            // Any throw, including a null manager, is reported as onUpdateInfo(null) instead of
            // propagating.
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
        app?.let { currentApp ->
            requestUpdateInfo(currentApp, object : UpdateInfoCallback {
                override fun onUpdateInfo(updateInfo: AdStatus?) {
                    // The cache is overwritten even with null.
                    cachedUpdateInfo = updateInfo
                    callback?.onUpdateInfo(updateInfo)
                }
            })
        }
    }

    @JvmStatic
    fun getAppUpdateManager(context: Context): AppUpdateManager? {
        if (appUpdateManager == null) {
            // The application context is used so the cached manager does not hold on to an
            // Activity.
            val applicationContext = context.applicationContext
            // Locking on the factory class means only one component is ever created and shared.
            val component: AppUpdateComponent = synchronized(AppUpdateManagerFactory::class.java) {
                if (AppUpdateManagerFactory.component == null) {
                    val appContext = applicationContext.applicationContext
                    val holder = DelegateHolder(appContext ?: applicationContext, 11)
                    AppUpdateManagerFactory.component = AppUpdateComponent(holder)
                }
                AppUpdateManagerFactory.component
            }
            appUpdateManager = component.managerProvider.provide() as AppUpdateManager
        }
        return appUpdateManager
    }

    @JvmStatic
    fun logMessage(msg: String) {
        // Messages are discarded.
    }
}
