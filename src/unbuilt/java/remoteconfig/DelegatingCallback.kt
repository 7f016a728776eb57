/*
 * Serves as a callback for four unrelated APIs, using three untyped fields whose meaning depends
 * on which override is called. Each override casts owner, result and context to the types its role
 * expects, so an instance must be built with matching objects or the cast throws. The roles are:
 * an ad-state callback that sends the outcome to the loader's pending callback, a task
 * continuation that writes freshly fetched config into the cache, a block that stores a transport
 * event and schedules work, and a native-ad listener that builds the ad view and reports success
 * or failure.
 */
package remoteconfig

import ad.view.AdError
import ad.view.AdLoadInfo
import ad.view.AdState
import ad.view.MainThread
import ads.AdInfo
import app.ads2.NativeAd2
import app.ads2.PaidEventListener
import app.controller.R
import cache.CacheWriteCallable
import cache.CacheWriteContinuation
import cache.TaggedRunnable
import config.ConfigStore
import strings.StringDecoder
import logging.LogHelper
import scheduler.EventDispatcher
import sync.SyncGuard
import transport.TransportEvent
import transport.TransportTarget
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbsz
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b_2
import com.my.target.K_2
import com.my.target.X_2

class DelegatingCallback(
    @JvmField val owner: Any?,
    @JvmField val result: Any?,
    @JvmField val context: Any?
) : Continuation<Any?, Any?>, X_2.b_2, NativeAd.OnNativeAdLoadedListener, SyncGuard.Block {
    override fun c(adState: AdState?, adInfo: AdLoadInfo?) {
                val loader = owner as X_2
                val targetClient = result as K_2
                val context = context as Context
                // The client gets the context before any callback is delivered.
                targetClient.c(context)
                val callback = loader.d
                if (callback != null) {
                    // On the main thread the callback runs at once and loader.d is cleared so it
                    // cannot fire twice. Other threads post a TaggedRunnable instead; this branch
                    // does not clear loader.d itself.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.c(adState, adInfo)
                        loader.d = null
                    } else {
                        // Deliver the result on the main thread
                        MainThread.post(TaggedRunnable(loader, adState, adInfo, 4))
                    }
                }
            }
    /**
     * result holds the fetched-config task and context holds the active-config task. The returned
     * value is a Task that resolves to false when nothing is written.
     */
    override fun then(task: Task<Any?>): Any? {
    val instance = owner as RemoteConfigManager // Cast to the specific class

    val task1 = result as Task<*>
    val resultTask: Task<*>
    // && short-circuits, so task1.result is read only after success is confirmed, and reading it
    // on a failed task would throw.
    if (task1.isSuccessful && task1.result != null) {
        val fetched = task1.result as b_2
        val task2 = context as Task<*>
        if (task2.isSuccessful) {
            val active = task2.result as b_2?
            if (active != null && fetched.c.equals(active.c)) {
                return Tasks.forResult(false)
            }
        }
        val cache = instance.configCache
        val writeCall = CacheWriteCallable(0, cache, fetched)
        val executor = cache.executor
        // The cache write and its follow-up continuation both run on the cache's executor. The
        // adapter then runs on the manager's executor, and only after the write succeeds.
        val call =
            Tasks.call(executor, writeCall).onSuccessTask(executor, CacheWriteContinuation(cache, fetched))
        resultTask = call.continueWith(instance.executor, ConfigCallbackAdapter(instance, 0))
    } else {
        resultTask = Tasks.forResult(false)
    }
    return resultTask
   }


    /**
     * Stores the event for the target before scheduling work for it, so the event is already saved
     * when schedule is called.
     */
    override fun runLoad(): Any? {
      val dispatcher = owner as EventDispatcher
            val store = dispatcher.eventStore
            val target = result as TransportTarget
            val event = context as TransportEvent
            store.persist(target, event)
            val workScheduler = dispatcher.workScheduler
            workScheduler.schedule(target, 1)
            return null
    }



    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val nativeAd2 =
      owner as  NativeAd2
        val r_context =  result as Context
        val activity: Context = context as Activity

        // The cast throws if the SDK hands over any other NativeAd implementation.
        nativeAd2.nativeAd = nativeAd as zzbsz
        val logger = StringDecoder.getInstance()
        LogHelper.appendAndLog(StringBuilder(), nativeAd2.tag, ":onNativeAdLoaded", logger)
        val layoutId = nativeAd2.adLayoutId
        val loadedAd = nativeAd2.nativeAd

             // Building the view holds the nativeAd2 lock. The block yields the container view, or
             // null when the ad is null, filtered, or any Throwable is thrown while building.
             val adView: View? = synchronized(nativeAd2) {
        val appContext = activity.applicationContext
        try {
                val adview =
                    LayoutInflater.from(activity).inflate(
                        layoutId,
                        null
                    ) // Native ad layout
                // Ads whose headline and body are filtered get no view
                if (loadedAd != null && !ConfigStore.isFiltered(
                        loadedAd.headline + " " + loadedAd.body
                    )
                ) {
                        // Reached only when the headline plus a space plus the body passes the
                        // filter. A null headline or body adds the text "null" to the filtered
                        // string.
                        val nativeAdView =
                            NativeAdView(appContext) // Create a NativeAdView
                        // The inflated layout fills the width (-1) and wraps its height (-2).
                        nativeAdView.addView(adview, ViewGroup.LayoutParams(-1, -2))

                        // Populate the NativeAdView with native ad assets
                        nativeAdView.apply {
                            headlineView = adview.findViewById<View>(R.id.ad_headline)
                            bodyView = adview.findViewById<View>(R.id.ad_body)
                            callToActionView =
                                adview.findViewById<View>(R.id.ad_call_to_action)
                            iconView =
                                adview.findViewById<View>(R.id.ad_app_icon)
                        }

                        (nativeAdView.headlineView as TextView).text = loadedAd.headline
                        (nativeAdView.bodyView as TextView).text = loadedAd.body
                        (nativeAdView.callToActionView as TextView).text =
                            loadedAd.callToAction

                        // Without an icon, the icon view is hidden rather than left empty.
                        val icon = loadedAd.icon
                        if (icon != null) {
                            (nativeAdView.iconView as ImageView).setImageDrawable(icon.drawable)
                        } else {
                            (nativeAdView.iconView as ImageView).visibility = View.GONE
                        }

                        // Register the NativeAdView with the GMA SDK
                        nativeAdView.setNativeAd(loadedAd)
                // The NativeAdView is placed inside the container layout's adContainer, and that
                // outer view is what the listener receives.
                return@synchronized  LayoutInflater.from(activity).inflate(nativeAd2.containerLayoutId, null).also {
                (it.findViewById<View>(R.id.adContainer) as LinearLayout).addView(
                    nativeAdView
                )
            }
                }
        } catch (th: Throwable) {
            StringDecoder.getInstance()
            StringDecoder.logError(th)
        }
        null
        }
        val listener = nativeAd2.listener
        // Success passes the activity and the container to the listener. The paid-event listener
        // is attached only then; every other outcome reports a failure carrying the ad's tag.
        if (adView != null ) {
            listener.onAdLoaded(activity, adView, AdInfo("AM", "NB", nativeAd2.unitId))
            nativeAd2.nativeAd?.setOnPaidEventListener(
                PaidEventListener(
                    r_context,
                    nativeAd2
                )
            )
        } else {
            listener.onAdFailed(r_context, AdError(nativeAd2.tag + ":getAdView failed", 1))
        }
    }

}
