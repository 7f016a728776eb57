// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class R1_2 {
    public static void z(R1_2 target, AdMetaInfo info) {
    }
}
