// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the banner engine's
// members that app.stats.DelegatingCallbacks uses. Ads never fill here, so no banner is shown.
package com.my.target;

import android.view.View;

import ad.view.BannerResponse;

public class t0_2 {
    public View a;

    public Runnable d;

    public boolean h;

    public int i;

    public void b(BannerResponse response) {
    }
}
