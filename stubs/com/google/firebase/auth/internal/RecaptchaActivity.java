// Stand-in for an internal of the sign-in SDK (firebase-auth is not served); only a branch that no
// job runs names it: the flow's shared state that TaggedDelegate reads.
package com.google.firebase.auth.internal;

import recaptcha.RecaptchaState;

public class RecaptchaActivity {
    public static RecaptchaState c;
}
