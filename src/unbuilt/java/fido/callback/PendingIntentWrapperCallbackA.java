/*
 * Holds a TaskCompletionSource and, when the zzq callback zzb fires, passes it to TaskUtil.a with
 * the Status and the PendingIntent wrapped in a zzi.
 */
package fido.callback;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentWrapperCallbackA extends zzq {
    public final TaskCompletionSource completionSource;

    public PendingIntentWrapperCallbackA(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzq
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // A new zzi is created around the PendingIntent on each callback before it is passed on.
        TaskUtil.a(status, new zzi(pendingIntent), this.completionSource);
    }
}
