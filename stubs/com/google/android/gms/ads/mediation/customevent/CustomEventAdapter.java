// Stand-in for the ad SDK's custom-event adapter (the ad SDK is not served); ads never fill here.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
