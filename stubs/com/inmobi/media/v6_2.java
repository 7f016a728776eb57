// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class v6_2 {
    public static void b(v6_2 target, String value) {
    }
}
