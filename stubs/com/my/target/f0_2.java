// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the MRAID bridge's
// URL and error calls. Ads never fill here, so no MRAID ad runs.
package com.my.target;

public class f0_2 {
    public void g(String command, String message) {
    }

    public void k(String url) {
    }
}
