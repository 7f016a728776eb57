// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

import android.webkit.WebView;

public class q2_2 {
    public static void a(WebView webView) {
    }
}
