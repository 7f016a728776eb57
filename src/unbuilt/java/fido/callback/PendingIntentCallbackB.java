/*
 * Holds a TaskCompletionSource and, when the zzq callback zzb fires, passes it to TaskUtil.a
 * together with the received Status and PendingIntent.
 */
package fido.callback;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallbackB extends zzq {
    public final TaskCompletionSource completionSource;

    public PendingIntentCallbackB(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzq
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // The PendingIntent is passed on exactly as received, without wrapping.
        TaskUtil.a(status, pendingIntent, this.completionSource);
    }
}
