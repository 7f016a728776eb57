/*
 * Handles the result of a Pangle banner load: on success it stores the ad on the adapter, attaches
 * click and impression handling, and reports the banner view to the adapter's listener. On error
 * it hands the code and message to a runnable on the UI thread.
 */
package app.pangle

import ad.view.AdError
import android.app.Activity
import android.content.Context
import ads.AdInfo
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener

class PangleBannerLoadListener(
    @JvmField val adapterConfig: PangleBannerAdapter,
    @JvmField val activityRef: Activity,
    @JvmField val contextRef: Context
) : PAGBannerAdLoadListener {

    // ==========================================
    // 核心回调逻辑
    // ==========================================

    override fun onAdLoaded(bannerAd: PAGBannerAd?) {
        adapterConfig.bannerAd = bannerAd

        // Type 0, with the context first and the adapter second, is the slot layout that the
        // banner callbacks in PangleListenerAdapter read back.
        bannerAd?.setAdInteractionListener(PangleListenerAdapter(0, contextRef, adapterConfig))

        val callback = adapterConfig.adListener

        if (bannerAd != null && bannerAd.bannerView != null) {
            if (callback != null) {
                val bannerView = adapterConfig.bannerAd?.bannerView
                val adInfo = AdInfo("PG", "B", adapterConfig.adUnitId)

                callback.onAdReady(activityRef, bannerView, adInfo)
            }
        } else {
            if (callback != null) {
                val error = AdError("${adapterConfig.adapterName}:bannerView == null", 1)
                callback.onAdFailed(contextRef, error)
            }
        }
    }

    override fun onError(code: Int, message: String) {
        // 错误回调切回主线程处理
        activityRef.runOnUiThread(BannerLoadErrorRunnable(adapterConfig, contextRef, code, message))
    }
}
