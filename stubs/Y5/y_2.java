// Stand-in for an obfuscated internal of the sign-in SDK (firebase-auth is not served): the last
// step of the reCAPTCHA fallback, which hands on the outcome of the call made with the token.
// Only a branch that no job runs names it.
package Y5;

import app.delegates.TaskContinuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

public class y_2 implements Continuation {
    public final String tenantId;
    public final B_2 helper;
    public final RecaptchaAction action;
    public final TaskContinuation continuation;

    public y_2(String tenantId, B_2 helper, RecaptchaAction action, TaskContinuation continuation) {
        this.tenantId = tenantId;
        this.helper = helper;
        this.action = action;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
