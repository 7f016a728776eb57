// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class xc_2 {
    public static void a(xc_2 target, yc_2 value) {
    }
}
