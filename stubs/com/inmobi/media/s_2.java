// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class s_2 {
    public static void d(z5_2 target, Ib_2 event) {
    }
}
