package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.internal.zbs;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignOutOperation extends AuthApiMethod {
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zbe clientApi = (zbe)anyClient;
        zba service = (zbs)clientApi.getService();
        SignInResultCallback callback = new SignInResultCallback(this);
        Parcel parcel = service.zba();
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, clientApi.a);
        service.zbb(102, parcel);
    }

    public SignOutOperation(GoogleApiClient client) {
        super(client);
    }
}
