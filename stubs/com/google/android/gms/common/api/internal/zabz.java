// Stand-in for an obfuscated internal of the Play services client (play-services-base is not in the
// build): the connection callbacks of a client connection; only a branch that no job runs names it.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void a(Bundle bundle);

    void d(int cause, boolean lost);

    void f(ConnectionResult result);
}
