// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served) (its ad web view); ads never fill here, so it never gets data.
package com.inmobi.media;

public class we {
    public static void a(we view, byte[] data) {
    }

    public static void a(we view, D1_2 value) {
    }

    public static void a(we view, String value) {
    }
}
