// Stand-in for an obfuscated Google measurement SDK internal (the log) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher / app.delegates.SquareRootHelper use.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfw {
    public zzfy f = new zzfy();
    public zzfy g = new zzfy();
    public zzfy h = new zzfy();
    public zzfy i = new zzfy();
    public zzfy j = new zzfy();
    public zzfy k = new zzfy();
    public zzfy l = new zzfy();
    public zzfy m = new zzfy();
    public zzfy n = new zzfy();

    /** Whether the log writes at this level (android.util.Log levels). */
    public boolean v(int level) {
        return Log.isLoggable("FA", level);
    }
}
