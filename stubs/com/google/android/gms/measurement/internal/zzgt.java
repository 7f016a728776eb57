// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package com.google.android.gms.measurement.internal;

public class zzgt {
    public zzfw log = new zzfw();

    public zzfw zzj() {
        return log;
    }
}
