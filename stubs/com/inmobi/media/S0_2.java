// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here, so it never gets a response.
package com.inmobi.media;

import org.json.JSONObject;

public class S0_2 {
    public static void a(S0_2 target, JSONObject response) {
    }
}
