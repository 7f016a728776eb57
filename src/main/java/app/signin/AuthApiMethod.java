/*
 * Shared base of the revoke and sign-out operations: it binds each operation to the client under
 * Auth.zbb and accepts results as plain objects.
 */
package app.signin;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class AuthApiMethod extends BaseImplementation.ApiMethodImpl {
    public AuthApiMethod(GoogleApiClient client) {
        super(Auth.zbb, client);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object object) {
        // The callers in this package pass a Status, which implements Result, so this cast holds
        // for them.
        super.setResult((Result) object);
    }
}
