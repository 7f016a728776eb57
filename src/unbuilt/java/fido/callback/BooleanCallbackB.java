/*
 * Completes a TaskCompletionSource from a zzd callback: zzb sets the boolean as the task result
 * and zzc fails the task with an ApiException wrapping the Status.
 */
package fido.callback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanCallbackB extends zzd {
    public final TaskCompletionSource completionSource;

    public BooleanCallbackB(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzd
    public final void zzb(boolean z) {
        // setResult throws if the task is already complete, while zzc uses trySetException, which
        // just returns false in that case.
        this.completionSource.setResult(Boolean.valueOf(z));
    }

    @Override // com.google.android.gms.internal.fido.zzd
    public final void zzc(Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }
}
