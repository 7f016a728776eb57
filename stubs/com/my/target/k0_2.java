// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the MRAID controller's
// expand handler (its bridge and its dialog). Ads never fill here, so no MRAID ad runs.
package com.my.target;

import android.content.DialogInterface;

public class k0_2 {
    public static class c_2 {
        public f0_2 a;
        public DialogInterface d;
    }
}
