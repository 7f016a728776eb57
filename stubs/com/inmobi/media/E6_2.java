// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class E6_2 {
    public static void a(E6_2 target) {
    }

    public static void a(E6_2 target, f2_2 value) {
    }
}
