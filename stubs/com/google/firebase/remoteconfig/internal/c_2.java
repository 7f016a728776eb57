// Stand-in for an obfuscated internal of the remote-config SDK (firebase-config is not served): the
// fetch handler and its fetch response; no fetch happens here.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static class a_2 {
    }
}
