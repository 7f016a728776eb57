// Stand-in for an obfuscated internal of the sign-in SDK (firebase-auth is not served): the
// reCAPTCHA Enterprise helper that gets a token for an action. This machine is offline, so the
// token request fails. Only a branch that no job runs names it.
package Y5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.util.HashMap;

public class B_2 {
    public HashMap a;
    public Object c;
    public FirebaseAuth d;
    public Object e;

    public Task a(String tenantId, Boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IOException("reCAPTCHA Enterprise token request failed: offline"));
    }
}
