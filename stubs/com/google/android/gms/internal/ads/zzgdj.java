// Stand-in for an obfuscated Google ads SDK internal (no served package has it under this name);
// only a branch that no job runs names it: the callback of a future, failure or success.
package com.google.android.gms.internal.ads;

public interface zzgdj<V> {
    void zza(Throwable error);

    void zzb(V value);
}
