// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the factory of a
// banner's state. Ads never fill here, so it makes none.
package com.my.target;

import android.content.Context;

import ad.view.AdInfo;

public class Z_2 {
    public static Object a(AdInfo adInfo, int type, Object extra, Context context) {
        return null;
    }
}
