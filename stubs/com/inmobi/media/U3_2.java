// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

import android.content.Context;

import java.util.LinkedHashMap;

public class U3_2 {
    public static void a(LinkedHashMap map, Context context) {
    }
}
