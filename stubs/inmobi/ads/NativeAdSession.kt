// Stand-in for the InMobi adapter's native ad slot (its own class is not in the first commit and
// the InMobi SDK is not served): the tag, the placement id, the ad it loads and the callback it
// reports to. Ads never fill here.
package inmobi.ads

import ad.events.AdEventCallback
import com.inmobi.ads.InMobiNative

class NativeAdSession(val tag: String, val placementId: String, var listener: AdEventCallback?) {
    lateinit var nativeAd: InMobiNative
}
