// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class V8_2 {
    public static void z(V8_2 target) {
    }
}
