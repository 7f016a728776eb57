// Stand-in for the reCAPTCHA SDK's action (not served): the name of the action a token is asked
// for; only a branch that no job runs names it.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
