// Stand-in for the ad SDK's mediation listener (the ad SDK is not served); ads never fill here.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
