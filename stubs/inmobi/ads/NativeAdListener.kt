// Stand-in for the InMobi adapter's native ad listener (its own class is not in the first commit
// and the InMobi SDK is not served): a failed load goes to the session's callback. Ads never fill
// here, so that is the only event it gets.
package inmobi.ads

import ad.view.AdError
import android.app.Activity
import android.content.Context
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class NativeAdListener(val context: Context, val owner: NativeAdSession, val activity: Activity) : NativeAdEventListener() {
    override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
        owner.listener?.onAdFailed(context, AdError(owner.tag + ":" + status.message, 1))
    }
}
