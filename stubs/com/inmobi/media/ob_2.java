// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here, so it never gets a response.
package com.inmobi.media;

import functional.Callback;

public class ob_2 {
    public static void a(Callback callback, nb_2 response) {
    }
}
