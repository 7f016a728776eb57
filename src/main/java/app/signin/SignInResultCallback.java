/*
 * Passes the Status received in zbc to the owning SignOutOperation's setResult, which completes
 * that operation; SignOutOperation creates one callback for each request.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class SignInResultCallback extends zba {
    public final SignOutOperation operation;

    public SignInResultCallback(SignOutOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void zbc(Status status) {
        operation.setResult(status);
    }
}
