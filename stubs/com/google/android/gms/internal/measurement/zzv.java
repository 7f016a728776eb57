// Stand-in for an obfuscated Google measurement SDK internal (log sink) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzv {
    void zza(int i, long j);

    void zzb(int i, long j, String str);

    void zza(zzs zzsVar, String str, List list, boolean z, boolean z2);
}
