/*
 * Handles the Pangle native ad load result. On success it stores the ad in the shared AdSlot,
 * builds a banner view from the slot's layouts, starts a background icon fetch, and registers the
 * views for interaction. It then reports the wrapped view, or a failure, to the slot callback.
 * Errors are posted to the activity's UI thread through ErrorRunnable. Nothing is rendered when
 * the slot has no callback.
 */
package app.pangle

import ads.AdInfo
import ad.view.AdError
import app.logging.AdLogger
import app.work.CrossProcessLock
import app.device.ImageFetchTask

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener

/**
 * Pangle 原生广告加载监听
 */
class PangleNativeLoadListener(
    private val adState: AdSlot,
    private val context: Context,
    private val activity: Activity
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(ad: PAGNativeAd) {
        // The ad is stored before rendering so the rest of this method reads it back through
        // adState; it stays stored even when no callback is set.
        adState.nativeAd = ad

        AdLogger.getInstance().log("${adState.tag}:onAdLoaded")

        // 渲染原生 Banner 视图
        adState.callback?.let { callback ->
            val appContext = activity.applicationContext
            // Stays null if the ad data is missing or any step throws, which sends control to the
            // failure branch below.
            var adView: View? = null

            try {
                val nativeAdData = adState.nativeAd?.nativeAdData
                if (nativeAdData != null) {
                    val rootView = LayoutInflater.from(appContext).inflate(
                        adState.adLayoutRes, null
                    ) as ViewGroup

                    // 查找视图组件
                    val titleView = rootView.findViewById<TextView>(R.id.title_tv)
                    val descView = rootView.findViewById<TextView>(R.id.desc_tv)
                    val actionBtn = rootView.findViewById<Button>(R.id.act_btn)
                    val logoImage = rootView.findViewById<ImageView>(R.id.logo_image)
                    val logoLayout = rootView.findViewById<LinearLayout>(R.id.logo_layout)

                    // 异步加载图标
                    val iconUrl = nativeAdData.icon.imageUrl
                    // The icon fetch runs on a new thread, and IconLoadCallback takes the slot
                    // lock before it touches logoImage.
                    Thread(ImageFetchTask(iconUrl, activity, IconLoadCallback(adState, logoImage))).start()

                    // 设置 Logo
                    val adLogo = nativeAdData.adLogoView
                    // The logo layout is shown only when the SDK supplies a logo view; earlier
                    // children are removed first so only that view remains.
                    if (adLogo != null) {
                        logoLayout.visibility = View.VISIBLE
                        logoLayout.removeAllViews()
                        logoLayout.addView(adLogo)
                    }

                    // 设置 UI 内容
                    titleView.text = nativeAdData.title
                    descView.text = nativeAdData.description
                    actionBtn.text = nativeAdData.buttonText

                    // 注册可交互视图
                    val interactionViews = arrayListOf<View>(
                        titleView, descView, actionBtn, logoImage
                    )
                    val clickViews = arrayListOf<View>(actionBtn)

                    // All four views are registered as interactive, but only the action button is
                    // passed in the click list.
                    adState.nativeAd?.registerViewForInteraction(
                        rootView,
                        interactionViews,
                        clickViews,
                        null,
                        CrossProcessLock(1, appContext, adState)
                    )

                    // 将广告视图包装到容器中
                    val containerView = LayoutInflater.from(activity).inflate(
                        adState.containerLayoutRes, null
                    )
                    val bannerContainer = containerView.findViewById<View>(R.id.banner_container_ll) as LinearLayout
                    bannerContainer.addView(rootView)
                    adView = containerView
                }
            } catch (e: Throwable) {
                AdLogger.getInstance().logThrowable(e)
                adState.callback?.onAdLoadFailed(appContext, AdError("${adState.tag}:getAdView exception ${e.message}}", 1))
            }

            // A built view is reported with the tags PG and NB and the slot id; otherwise a
            // failure with code 1 goes to the callback, using context rather than activity.
            if (adView != null) {
                callback.onAdViewLoaded(activity, adView, AdInfo("PG", "NB", adState.slotId))
            } else {
                val error = AdError("${adState.tag}:getAdView return null", 1)
                callback.onAdLoadFailed(context, error)
            }
        }
    }

    /**
     * The error code and message are handed to ErrorRunnable together with the slot and context,
     * and it runs on the activity's UI thread.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        val errorCallback = ErrorRunnable(adState, context, errorCode, errorMsg)
        activity.runOnUiThread(errorCallback)
    }
}
