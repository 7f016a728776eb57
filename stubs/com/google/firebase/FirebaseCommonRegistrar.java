// Stand-in for Firebase common's component registrar (Firebase is not served here), under the
// obfuscated name of its helper that makes an installer name safe to report.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
