// Stand-in for an obfuscated internal of the sign-in SDK (firebase-auth is not served): tells
// whether a failed call asks for a reCAPTCHA token; only a branch that no job runs names it.
package com.google.android.gms.internal.firebase_auth_api;

public class zzach {
    /** True when the server's error is MISSING_RECAPTCHA_TOKEN. */
    public static boolean zzc(Exception exception) {
        String message = exception.getMessage();
        return message != null && message.contains("MISSING_RECAPTCHA_TOKEN");
    }
}
