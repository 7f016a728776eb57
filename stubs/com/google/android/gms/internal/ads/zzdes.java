// Stand-in for an obfuscated Google ads SDK internal (no served package has it under this name);
// only a branch that no job runs names it: the receiver of signal results that TaggedDelegate
// forwards to.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;

public interface zzdes {
    void zza(zzbk signals);

    void zzb(String errorMessage);
}
