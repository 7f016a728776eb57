// Stand-in for an obfuscated Google ads SDK internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package com.google.android.gms.internal.ads;

public interface zzfpj {
    Object zza_5();
}
