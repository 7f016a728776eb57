/*
 * Returns the service's reply to a RevokeAccessOperation by handing the Status received in zbb to
 * that operation's setResult, which completes its pending result.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class RevokeAccessCallback extends zba {
    public final RevokeAccessOperation operation;

    public RevokeAccessCallback(RevokeAccessOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void zbb(Status status) {
        operation.setResult(status);
    }
}
