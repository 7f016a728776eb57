// Stand-in for the InMobi ad SDK's native ad listener (not served): only the failed-load event,
// the one a load ends in here since ads never fill.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
    }
}
