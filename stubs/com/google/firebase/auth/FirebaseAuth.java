// Stand-in for the sign-in SDK's entry point (firebase-auth is not served): only the two
// obfuscated fields that HistoryRepository reads, the app it belongs to and its reCAPTCHA
// Enterprise helper. Only a branch that no job runs names it.
package com.google.firebase.auth;

import Y5.B_2;

public class FirebaseAuth {
    public Object a;
    public B_2 j;
}
