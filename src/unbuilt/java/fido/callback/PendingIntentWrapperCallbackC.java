/*
 * Holds a TaskCompletionSource and, when the zzl callback zzb fires, passes it to TaskUtil.a with
 * the Status and the PendingIntent wrapped in a zzi.
 */
package fido.callback;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentWrapperCallbackC extends zzl {
    public final TaskCompletionSource completionSource;

    public PendingIntentWrapperCallbackC(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzl
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // A new zzi is created around the PendingIntent on each callback before it is passed on.
        TaskUtil.a(status, new zzi(pendingIntent), this.completionSource);
    }
}
