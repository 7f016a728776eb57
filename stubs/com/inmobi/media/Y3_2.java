// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served): an ad view that takes
// touches. Ads never fill here, so it consumes no touch.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class Y3_2 {
    public static boolean a(Y3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(Y3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(Y3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(Y3_2 target, View view, MotionEvent event) {
        return false;
    }
}
