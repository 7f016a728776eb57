// Stand-in for Firebase remote config's obfuscated fetch handler (Firebase is not served here):
// just the type of its fetch response. Offline no fetch is ever answered.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static class a_2 {
    }
}
