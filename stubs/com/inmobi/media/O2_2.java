// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served): one step of the SDK's
// start-up. Ads never fill here, so there is nothing to start.
package com.inmobi.media;

public class O2_2 {
    public static void a() {
    }
}
