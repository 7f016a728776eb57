/*
 * Implements many callback interfaces in one class, each forwarding to a target cast to the type
 * that callback expects. kind is read only by onFailure, to tell update-check failures from
 * password-save failures. The most involved path is then, which runs after remote config
 * activation. On success it discards the fetched cache, pushes experiments and rollout state to
 * their consumers, and reports true. On failure it reports false and changes nothing.
 */
package remoteconfig

import ad.view.AdLoadInfo
import ad.view.AdState
import ad.view.NativeAd2
import android.content.Context
import android.util.Log
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import app.dispatch.CallbackRunnable
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.stats.EmptyAdapter
import app.update.UpdateInfoCallback
import app.update.UpdateManagerHelper
import base.AdRequestConfig
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageRegistrar
import com.my.target.X_2
import components.ComponentContainer
import components.ComponentFactory
import credentials.ErrorCodes
import experiments.ExperimentException
import listeners.Subscriber
import ltd.sd.common.core.activity.PolicyActivity
import media.InstanceHelper
import media.SeekHelper
import media.StreamMetadata
import org.json.JSONArray
import org.json.JSONException
import player.AdConfigHolder
import rolloutsapi.RolloutsSubscriber
import supplier.ValueSupplier
import util.AdUtils
import util.ListenerGroup
import view.NativeAdHandler
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch

/**
 * A target whose type does not match the callback fails with ClassCastException only when that
 * callback runs.
 */
class ConfigCallbackAdapter(val target: Any, val kind: Int) :
    Continuation<Any?, Any?>, OnFailureListener, SeekHelper.TimeConverter, OnApplyWindowInsetsListener, com.my.target.a_2.b_2,
    ComponentFactory, X_2.b_2, ValueSupplier, ListenerGroup.Event {

    /**
     * Counts the latch down on every call, whatever the value, releasing waiting threads once the
     * count reaches zero.
     */
    override fun a(value: Boolean) {
        (target as CountDownLatch).countDown()
    }

    override fun create(container: ComponentContainer): Any {
        return StorageRegistrar.a(target as StorageRegistrar, container)
    }

    /**
     * A null ad state passes through the cast, but a non-null state that is not a NativeAd2
     * throws.
     */
    override fun c(adState: AdState?, adLoadInfo: AdLoadInfo) {
        (target as NativeAdHandler).onAdLoaded(adState as NativeAd2?, adLoadInfo)
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return PolicyActivity.handleInsets(target as PolicyActivity, view, windowInsetsCompat)
    }

    /**
     * Each call returns a new EmptyAdapter.
     */
    override fun get(): Any {
        val instanceHelper = InstanceHelper()
        val adRequestConfig = AdRequestConfig()
        (target as Context).applicationContext
        val adapter = EmptyAdapter()
        val map = HashMap<Any, Any>()
        HashSet<Any>()
        val map1 = HashMap<Any, Any>()
        map.clear()
        map1.clear()
        return adapter
    }

    override fun invoke(o: Any) {
        (o as Subscriber).notifyState((target as AdConfigHolder).state)
    }

    /**
     * Kind 1 logs the error and reports null update info to the callback, so the caller treats the
     * failure as no update being available.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            1 -> {
                val targetCb: UpdateInfoCallback = target as UpdateInfoCallback
                UpdateManagerHelper.logMessage("check update fail: $e")
                targetCb.onUpdateInfo(null)
            }

            else -> {
                // Only an ApiException whose status code is listed in interruptedStatusCodes is
                // classed as interrupted; every other exception is reported as unknown. The !!
                // requires hiddenActivity.a to be non-null at this point.
                val hiddenActivity = target as HiddenActivity
                (if ((e is ApiException)
                    && ErrorCodes.interruptedStatusCodes.contains(e.statusCode)
                ) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN").also {
                    hiddenActivity.a(
                        hiddenActivity.a!!, it,
                        "During save password, found password failure response from one tap "
                                + (e.message)
                    )
                }
            }
        }
    }

    /**
     * Returns true only for a successful activation task. A failed task returns false and leaves
     * the fetched cache and its file untouched.
     */
    override fun then(task: Task<Any?>): Any {
        val remoteConfig = target as RemoteConfig
        if (task.isSuccessful) {
            // the fetched configs are now the activated ones: clear the fetched cache and its file
            val configCache = remoteConfig.fetchedConfigs
            // Each clear runs while holding that object's monitor, so it cannot interleave with
            // other blocks synchronized on the same cache or store.
            synchronized(configCache) { configCache.cachedTask = Tasks.forResult(null as com.google.firebase.remoteconfig.internal.b_2?) }
            val fileStore = configCache.storage
            synchronized(fileStore) { fileStore.context.deleteFile(fileStore.fileName) }
            // A null result is logged as an error, but the method still returns true.
            val result = task.result as com.google.firebase.remoteconfig.internal.b_2?

            if (result != null) {
                val experimentsJson: JSONArray = result.d

                val experiments = remoteConfig.experiments
                if (experiments != null) {
                    try {
                        // A JSON parse error or ExperimentException is logged and swallowed, so
                        // rollout publishing below still runs.
                        experiments.updateExperiments(RemoteConfig.toExperimentMaps(experimentsJson))
                    } catch (e: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.",
                            e
                        )
                    } catch (e2: ExperimentException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2)
                    }
                }
                val rolloutsHandler = remoteConfig.rolloutsHandler
                try {
                    // One state object is built and shared by all subscribers, and each subscriber
                    // gets its own CallbackRunnable on the handler's executor. If create throws
                    // ConfigException, no subscriber is notified, and the method still returns
                    // true.
                    val state = rolloutsHandler.stateFactory.create(result)
                    val iterator = rolloutsHandler.subscribers.iterator()
                    while (iterator.hasNext()) {
                        rolloutsHandler.executor.execute(CallbackRunnable(3, iterator.next() as RolloutsSubscriber, state))
                    }
                } catch (e3: ConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e3
                    )
                }
            } else {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Activated configs written to disk are null."
                )
            }
            return true

        } else {
            return false
        }
    }

    /**
     * Converts microseconds to a sample index, clamped to the range from 0 to totalSamples - 1.
     * For example, 2,500,000 µs at sampleRate 44100 gives 110250, which becomes 99999 when
     * totalSamples is 100000; negative times become 0.
     */
    override fun convertTime(timeUs: Long): Long {
        val metadata: StreamMetadata = target as StreamMetadata
        return AdUtils.clamp(timeUs * metadata.sampleRate / 1000000, 0L, metadata.totalSamples - 1)
    }
}
