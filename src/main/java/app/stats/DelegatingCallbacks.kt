/*
 * Implements several unrelated callback interfaces in one class by forwarding each callback to the
 * wrapped target object. Each method first casts target to the type it expects, so an instance
 * must be built with the matching target. A target of another type fails with ClassCastException
 * when that callback fires. The kind code matters only to get, invoke and onSuccess, which share
 * one signature across several uses and pick a branch by it.
 */
package app.stats

import ad.view.AdLoadInfo
import ad.view.AdState
import ad.view.BannerResponse
import analytics.EventListener
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import app.calc.dialog.MonthPickerDialog
import app.cards.SettingsFragment
import app.device.NetworkUtils
import app.support.SnackbarHelper
import app.update.UpdateCallbackAdapter
import app.update.UpdateManagerHelper
import app.core.AppContext
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.target.X_2
import com.my.target.t0_2
import base.BaseComponentActivity as CompatActivity
import prefs.AppSettings
import credentials.playservices.SavePasswordHandler
import listeners.Subscriber
import player.AdConfigHolder
import player.ContextProvider
import player.PlayerSettings
import player.PlayerState
import scheduling.ContextInitializer
import supplier.ValueSupplier
import sync.SyncGuard
import strings.StringDecoder
import transport.TransportEntry
import ui.adapter.MyTargetHelper
import upgrade.UpdateFlowCallback
import util.ListenerGroup

/**
 * The same target can serve several interfaces at once, but each method reads it as one fixed
 * type.
 */
class DelegatingCallbacks(val target: Any, val kind: Int) :
    SuccessContinuation<Any?, Any?>, OnSuccessListener<Any?>, X_2.b_2,
    NumberPicker.OnValueChangeListener, SyncGuard.Section, ValueSupplier, ListenerGroup.Event {

    /**
     * The eventInfo argument is ignored and the list becomes the target with kind 14, so invoke
     * takes its final branch.
     */
    constructor(eventInfo: EventListener.EventInfo, list: List<*>) : this(list, 14)

    /**
     * The old value is ignored, and the new value goes to the dialog twice: first through
     * updateSelection, then stored in selection.
     */
    override fun onValueChange(view: NumberPicker, oldValue: Int, newValue: Int) {
        val dialog = this.target as MonthPickerDialog
        dialog.updateSelection(newValue)
        dialog.selection = newValue
    }


    /**
     * Does nothing when the view is disabled or the adapter's s field is null; otherwise position
     * i is passed on to that object's a.
     */
    fun onItemClick(i: Int, view: View) {
        val adapter = this.target as com.my.target.u_2

        if (view.isEnabled) {
            val listener = adapter.s
            if (listener != null) {
                (listener as com.my.target.A_2.b_2).a(i)
            }
        }
    }


    /**
     * A non-null response goes to engine.b. Without one, and only when engine.h is set and
     * engine.i is positive, engine.d is re-posted on engine.a after engine.i milliseconds; for
     * example, 30000 reruns it 30 s later. removeCallbacks runs first so that at most one delayed
     * copy stays queued.
     */
    override fun c(banner: AdState?, adLoadInfo: AdLoadInfo) {
        val bannerResponse: BannerResponse? = banner as BannerResponse?
        val engine = this.target as t0_2

        if (bannerResponse != null) {
            engine.b(bannerResponse)
        } else {
            MyTargetHelper.logDebug(null, "StandardAdMasterEngine: No new ad")
            if (engine.h && engine.i > 0) {
                val view = engine.a
                val callback = engine.d
                view.removeCallbacks(callback)
                view.postDelayed(callback, engine.i.toLong())
            }
        }
    }

    /**
     * Every stored entry is handed to the scheduler with the argument 1, in the order loadAll
     * returns them; an empty store schedules nothing.
     */
    override fun execute(): Any? {
        val initializer = this.target as ContextInitializer
        val iterator = initializer.store.loadAll().iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as TransportEntry
            initializer.scheduler.schedule(entry, 1)
        }
        return null
    }

    /**
     * When offline, shows a message through pudding and stops. When online, acts only if the host
     * activity is a CompatActivity and cached update info exists; otherwise it does nothing.
     */
    fun checkForUpdates() {
        val isNetworkConnected = NetworkUtils.isNetworkConnected(AppContext.getContext())
        val settingsFragment = target as SettingsFragment

        if (!isNetworkConnected) {
            val pudding = com.zcy.pudding.b_2.a
            val activity = settingsFragment.requireActivity()
            StringDecoder.decode("", "")
            pudding.b(settingsFragment.resources.getString(2131886586), activity)
            return
        }

        if (settingsFragment.requireActivity() is CompatActivity) {
            val updateInfo = UpdateManagerHelper.cachedUpdateInfo

            if (updateInfo != null) {
                // For install status 11 the new version is installed from the host activity, and
                // no new update flow is started.
                if (updateInfo.installStatus() == 11) {
                    val host = settingsFragment.requireActivity()
                    SnackbarHelper.installNewVersionApp(host as CompatActivity)

                } else {
                    AppContext.getContext()
                    val flag = AppSettings.remoteValue("upgrade_flexible_enable", true.toString())
                    // toBooleanStrictOrNull accepts only exactly "true" or "false", so a value
                    // such as "TRUE" or "1" falls back to true. When startUpgrade returns anything
                    // but 1, a fresh update check runs with the same flag.
                    val boolean = flag!!.toBooleanStrictOrNull() ?: true
                    if (SnackbarHelper.bannerHelper.startUpgrade(settingsFragment.requireActivity(), boolean, updateInfo) != 1) {
                        UpdateManagerHelper.checkForUpdate(UpdateFlowCallback(settingsFragment, boolean))
                    }
                }
            }
        }
    }

    /**
     * Kind 10 wraps the target Context in a new ContextProvider; every other kind returns the
     * stored value of PlayerSettings.
     */
    override fun get(): Any? {
        if (this.kind != 10) {
            return (this.target as PlayerSettings).storedValue
        }
        return ContextProvider(this.target as Context)
    }

    override fun invoke(o: Any) {
        val kind = this.kind
        val source = this.target
        when (kind) {
            // Kind 11 pushes the holder's state and kind 12 pushes the player status. Any other
            // kind only casts o to EventListener, which throws if o is of another type.
            11 -> (o as Subscriber).notifyStateChanged((source as AdConfigHolder).state)
            12 -> (o as Subscriber).notifyStatus((source as PlayerState).status)
            else -> {
                o as EventListener
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val callback = this.target

        when (this.kind) {
            // Kind 2 routes the result to the update adapter; every other kind sends it to the
            // password save handler.
            2 -> (callback as UpdateCallbackAdapter).invoke(o)
            else -> (callback as SavePasswordHandler).invoke(o)
        }
    }

    /**
     * The incoming result is ignored, and an already completed task holding target is returned, so
     * the chain continues with that object.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(this.target as com.google.firebase.remoteconfig.internal.c_2.a_2)
    }
}
