// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

import java.util.LinkedHashMap;

public class J6_2 {
    public static void a(LinkedHashMap map, F6_2 value) {
    }
}
