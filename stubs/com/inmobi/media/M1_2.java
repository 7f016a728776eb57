// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class M1_2 {
    public static void d(M1_2 target) {
    }
}
