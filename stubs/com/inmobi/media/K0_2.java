// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class K0_2 {
    public static void a(S0_2 target) {
    }
}
