// Stand-in for an obfuscated internal of the Play services client (play-services-base is not in the
// build): the state of a composite client connection; only a branch that no job runs names it. No
// client connects here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.ReentrantLock;

public class a_2 {
    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);
    }

    public final ReentrantLock m = new ReentrantLock();
    public Bundle i;
    public ConnectionResult j;
    public ConnectionResult k;
    public boolean l;
    public zabz b;
    public ConnectionCallbacks e;

    /** Hands the finished connection state on; nothing listens here. */
    public static void m(a_2 connection) {
    }
}
