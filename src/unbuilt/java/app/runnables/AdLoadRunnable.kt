/*
 * Wraps one of two deferred actions in a Runnable, chosen by the kind code that each public
 * constructor fixes: kind 0 forwards its stored target, flag, data and extra to v6_2.b, and kind 1
 * starts a banner load. On the banner path, the flag decides between two outcomes. Either a fresh
 * AdManagerAdView is built, given its size and unit id, sent a request and given a
 * BannerAdListener, or the optional callback is told at once that the load failed. Fields are
 * untyped and cast back in run, so each constructor's argument placement must match the casts
 * there.
 */
package app.runnables

import ad.view.AdError

import android.app.Activity

import remoteconfig.AppHelper

import app.ads2.BannerAd
import banner.BannerAdListener

import app.calc.eval.Numerics

import app.bundle.Converters

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.inmobi.media.ec_2
import com.inmobi.media.v6_2
import com.zjsoft.admob.b_2

import mediation.MediationAd.AdEventCallback

import reporting.ErrorReporter

class AdLoadRunnable private constructor(
    val kind: Int,
    val target: Any?,
    val flag: Boolean,
    val data: Any?,
    val extra: Any?,
) : Runnable {
    /**
     * Stores kind 0; run reads data back as v6_2 and extra as String.
     */
    constructor(target: ec_2, flag: Boolean, data: v6_2, extra: String) : this(0, target, flag, data, extra)

    /**
     * Stores kind 1 with the Activity in data and the callback in extra, the reverse of the
     * parameter order, which is what the casts in run expect.
     */
    constructor(flag: Boolean, target: BannerAd, tag: Activity, data: AdEventCallback?) : this(1, target, flag, tag, data)

    override fun run() {
        when (kind) {
            0 -> {
                val data = data as v6_2
                val extra = extra as String
                v6_2.b(target as ec_2, flag, data, extra)
            }
            else -> {
                val target = target as BannerAd
                val tag = data as Activity
                if (flag) {
                    // A missing adConfig throws here, before the try, so it is not turned into a
                    // load failure for the listener.
                    val adConfig =
                        target.adConfig ?: throw UninitializedPropertyAccessException("adConfig")
                    val applicationContext = tag.applicationContext
                    try {
                        // The view is built from the application context, while the Activity is
                        // used only for sizing and for the listener.
                        val av = AdManagerAdView(applicationContext)
                        target.adView = av
                        av.setAdSizes(target.getAdSize(tag))
                        // The unit id is stored on the BannerAd and then set on the view; a null
                        // id is passed through unchanged.
                        val value = adConfig.id as String?

                        target.adUnitId = value
                        target.adView?.setAdUnitId(value)
                        val builder = AdManagerAdRequest.Builder()
                        // b_2.e runs only when neither isMuted nor isRestricted holds for the
                        // context; the request is built from the builder either way.
                        if (!Numerics.isMuted(applicationContext) && !Converters.isRestricted(applicationContext)) {
                            b_2.e()
                        }
                        target.adView?.c(AdManagerAdRequest(builder))
                        target.adView?.setAdListener(BannerAdListener(target, tag, applicationContext))
                    } catch (th: Throwable) {
                        val listener =
                            target.listener ?: throw UninitializedPropertyAccessException("listener")
                        listener.onLoadFailed(applicationContext, AdError(AppHelper.appendTwo(StringBuilder(), target.logTag, ":load exception, please check log"), 1))
                        ErrorReporter.getInstance()
                        ErrorReporter.report(th)
                    }
                } else {
                    // With flag false nothing is loaded, and a null callback means the failure is
                    // not reported anywhere.
                    val extra = extra as AdEventCallback?
                    extra?.onLoadFailed(tag, AdError(AppHelper.appendTwo(StringBuilder(), target.logTag, ":Admob has not been inited or is initing"), 1))
                }
            }
        }
    }
}
