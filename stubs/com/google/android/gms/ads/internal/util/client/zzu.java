// Stand-in for one of the Google Mobile Ads SDK's obfuscated internals (the SDK is not in the
// build): the pinger that requests an ad's tracking URL. This machine is offline and ads never
// fill, so no ping is sent.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzu {
    public zzu(Context context, String userAgent) {
    }

    public void zza(String url) {
    }
}
