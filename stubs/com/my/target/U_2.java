// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the full-screen video
// dialog of a media ad. Ads never fill here, so it is never opened.
package com.my.target;

import android.app.Dialog;
import android.content.Context;

public class U_2 extends Dialog {
    public U_2(s0_2.a engine, Context context) {
        super(context);
    }
}
