// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served): it takes a Play
// services connection failure. Ads never fill here, so nothing is done with it.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class X6 {
    public static void a(ConnectionResult connectionResult) {
    }
}
