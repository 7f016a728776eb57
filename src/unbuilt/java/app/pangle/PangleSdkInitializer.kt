/*
 * Starts the Pangle SDK using two flags shared by every caller. initialize reports success at once
 * when the flag or the SDK says init already succeeded, and reports failure at once while another
 * init is running. Otherwise it builds a PAGConfig and posts PangleInitRunnable to the UI thread.
 * PangleInitCallback, when the SDK calls it, clears isInitializing and on success sets
 * isInitialized, which lets later calls retry after a failure.
 */
package app.pangle

import android.app.Activity
import strings.StringDecoder
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

object PangleSdkInitializer {

    // ==========================================
    // 状态变量与常量
    // ==========================================
    @JvmField
    var isInitializing: Boolean = false

    @JvmField
    var isInitialized: Boolean = false

    /**
     * Fully qualified names of the adapter classes, taken from the classes themselves so they
     * follow any rename.
     */
    @JvmField
    val bannerAdapterClassName: String = PangleBannerAdapter::class.java.name

    @JvmField
    val splashAdapterClassName: String = PangleNativeCard::class.java.name

    @JvmField
    val nativeAdapterClassName: String = AdSlot::class.java.name

    @JvmField
    val interstitialAdapterClassName: String = PangleInterstitialAdapter::class.java.name

    @JvmField
    val rewardedAdapterClassName: String = PangleVideo::class.java.name

    @JvmField
    val rewardedInterstitialAdapterClassName: String = PangleOpenAd::class.java.name

    // ==========================================
    // 核心初始化方法
    // ==========================================
    @JvmStatic
    fun initialize(
        activity: Activity,
        appId: String,
        appIcon: Int,
        resultListener: InitResultListener,
    ) {
        // 已初始化时直接回调成功
        val isSuccess = isInitialized || PAGSdk.isInitSuccess()
        if (isSuccess) {
            resultListener.onInitResult(true)
            return
        }

        // A second caller during a running init is not queued; it gets false and must try again
        // later.
        if (isInitializing) {
            resultListener.onInitResult(false)
            return
        }

        isInitializing = true

        try {
            // 未传入图标时使用应用自身的图标
            val finalIcon = if (appIcon != 0) appIcon else {
                // getPackageInfo and the non-null assertion can both throw. The catch below resets
                // isInitializing so such a failure does not block later attempts.
                val packageInfo = activity.applicationContext.packageManager.getPackageInfo(activity.packageName, 0)
                packageInfo.applicationInfo!!.icon
            }

            val config = PAGConfig.Builder()
                .appId(appId)
                .appIcon(finalIcon)
                .debugLog(false)
                .build()

            activity.runOnUiThread(PangleInitRunnable(activity, config, resultListener, 0))

        } catch (ex: Throwable) {
            ex.printStackTrace()
            isInitializing = false
            resultListener.onInitResult(false)
        }
    }

    // ==========================================
    // 初始化回调
    // ==========================================
    class PangleInitCallback(
        val resultListener: InitResultListener,
        val activity: Activity
    ) : PAGSdk.PAGInitCallback {

        override fun success() {
            isInitializing = false
            isInitialized = true
            resultListener.onInitResult(true)
            activity.applicationContext
            StringDecoder.getInstance().log("Pangle Init Successful")
        }

        override fun fail(code: Int, message: String?) {
            isInitializing = false
            resultListener.onInitResult(false)
            activity.applicationContext

            val logMessage = "Pangle Init failed:" + code + " " + message
            StringDecoder.getInstance().log(logMessage)
        }
    }
}
