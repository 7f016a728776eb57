// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

import android.content.Context;

public class Ya {
    public static void a(Context context) {
    }
}
