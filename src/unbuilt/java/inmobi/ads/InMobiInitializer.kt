/*
 * Process-wide gate around InMobi SDK initialization. Two flags record completed and in-flight
 * attempts. initialize answers at once when init is done or already pending; otherwise it starts
 * SDK init on the UI thread, and InitListener clears the in-flight flag and reports the outcome to
 * the caller.
 */
package inmobi.ads

import android.app.Activity
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject
import strings.StringDecoder

object InMobiInitializer {

    @JvmField
    var initialized = false
    @JvmField
    var initializing = false

    @JvmStatic
    fun initialize(activity: Activity, account_id: String, callback: InitCallback) {
        // Either flag counts, so an SDK initialized elsewhere is not initialized again.
        if (initialized || InMobiSdk.isSDKInitialized()) {
            callback.onResult(true)
            return
        }
        // A second caller during a pending init gets false right away instead of waiting for the
        // result.
        if (initializing) {
            callback.onResult(false)
            return
        }
        initializing = true

        // When called on the UI thread, runOnUiThread runs init at once, so its exceptions reach
        // this catch; from other threads, only posting the task is covered.
        try {
            val consent = JSONObject()
            activity.runOnUiThread { InMobiSdk.init(
                activity,
                account_id,
                consent,
                InitListener(callback, activity)
            ) }
        } catch (e: Throwable) {
            e.printStackTrace()
            initializing = false
            callback.onResult(false)
        }
    }

    class InitListener(val callback: InitCallback, val activity: Activity) : SdkInitializationListener {
        /**
         * Both branches clear initializing, so a later call can retry after a failed attempt.
         */
        override fun onInitializationComplete(e: Error?) {
            if (e != null) {
                initializing = false
                callback.onResult(false)
                StringDecoder.getInstance()
                StringDecoder.log("InMobi Init failed:" + e.message)
            } else {
                initializing = false
                initialized = true
                callback.onResult(true)
                StringDecoder.getInstance()
                StringDecoder.log("InMobi Init Successful")
            }
        }
    }

    /**
     * Fully qualified class names of the ad types, exposed as static fields.
     */
    @JvmField
    val BANNER_CLASS_NAME = BannerAdSession::class.java.name
    @JvmField
    val REWARDED_CLASS_NAME = RewardedAdSession::class.java.name
    @JvmField
    val NATIVE_CLASS_NAME = NativeAdSession::class.java.name

    @JvmField
    val INTERSTITIAL_CLASS_NAME = InterstitialAdSource::class.java.name
    @JvmField
    val HOLDER_CLASS_NAME = AdSessionHolder::class.java.name
}
