/*
 * Completes a TaskCompletionSource from a zzf callback: zzb sets the received list as the task
 * result and zzc fails the task with an ApiException wrapping the Status.
 */
package fido.callback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class ListCallback extends zzf {
    public final TaskCompletionSource completionSource;

    public ListCallback(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzf
    public final void zzb(List list) {
        // setResult throws if the task is already complete, while zzc uses trySetException, which
        // just returns false in that case.
        this.completionSource.setResult(list);
    }

    @Override // com.google.android.gms.internal.fido.zzf
    public final void zzc(Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }
}
