// Stand-in for an internal of the sign-in SDK (firebase-auth is not served); only a branch that no
// job runs names it.
package com.google.firebase.auth.internal;

public class GenericIdpActivity {
    public static int c;
}
