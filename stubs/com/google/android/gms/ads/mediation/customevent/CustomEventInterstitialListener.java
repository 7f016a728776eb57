// Stand-in for the ad SDK's custom-event listener (the ad SDK is not served); ads never fill here, so
// none of its callbacks is ever called.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
