// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): a banner's view, its
// ad info and its viewability tracker. Ads never fill here, so no banner is shown.
package com.my.target;

import android.view.View;

import ad.view.AdInfo;

import java.lang.ref.WeakReference;

public class G_2 {
    public AdInfo a;
    public k_2 b;
    public WeakReference<View> d;
    public Object f;
    public View g;
    public boolean i;
}
