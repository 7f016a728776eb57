/*
 * Sends the revoke-access request. doExecute casts the client to zbe, gets its service and calls
 * zbc with a RevokeAccessCallback tied to this operation. That callback later sets this
 * operation's result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.internal.zbs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class RevokeAccessOperation extends AuthApiMethod {

    @Override
    public final Result createFailedResult(Status status) {
        // A failure Status is itself a Result, so it is returned as it is.
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zbe clientApi = (zbe)anyClient;
        zbs service = (zbs)clientApi.getService();
        RevokeAccessCallback callback = new RevokeAccessCallback(this);
        service.zbc(callback, clientApi.zba());
    }

    public RevokeAccessOperation(GoogleApiClient client) {
        super(client);
    }
}
