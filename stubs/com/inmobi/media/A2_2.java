// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served): the click handler of
// an ad view that app.listeners.ViewClickListener calls; ads never fill here, so it does nothing.
package com.inmobi.media;

import android.view.View;

public class A2_2 {
    public static void a(A2_2 target, View view) {
    }
}
