/*
 * Sends the sign-out request. doExecute casts the client to zbe, gets its service and calls zbd
 * with a SignInResultCallback tied to this operation. The Status that callback receives becomes
 * this operation's result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.internal.zbs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignOutOperation extends AuthApiMethod {
    @Override
    public final Result createFailedResult(Status status) {
        // Status implements Result, so a failure is reported as the Status itself.
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zbe clientApi = (zbe)anyClient;
        zbs service = (zbs)clientApi.getService();
        SignInResultCallback callback = new SignInResultCallback(this);
        service.zbd(callback, clientApi.zba());
    }

    public SignOutOperation(GoogleApiClient client) {
        super(client);
    }
}
