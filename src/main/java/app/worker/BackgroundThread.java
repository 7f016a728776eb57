/*
 * Thread that hands one payload string to a zzu built from the stored context. Nothing runs until
 * start() is called, and then the work runs on the new thread.
 */
package app.worker;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzu;

import java.util.Objects;

public final class BackgroundThread extends Thread{
    public final Context context;
    public final String payload;

    public BackgroundThread(zzf listener, Context context, String payload) {
        super();
        this.context = context;
        this.payload = payload;
        // A null listener makes the constructor throw NullPointerException. The listener is
        // checked but not kept.
        Objects.requireNonNull(listener);
    }

    @Override
    public final void run() {
        // A new zzu is created on each run, with null as its second argument.
        new zzu(context, null).zza(payload);
    }


}
