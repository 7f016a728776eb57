// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class O4_2 {
    public static void a(O4_2 target) {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable);
    }

    public static Thread b(Runnable runnable) {
        return new Thread(runnable);
    }
}
