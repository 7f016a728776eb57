// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher / app.delegates.SquareRootHelper use.
package com.google.android.gms.measurement.internal;

public class zzhj {
    /** A non-empty value keeps logging off (SquareRootHelper.isLoggingEnabled). */
    public String b;
    public zzfw i;

    /** Checks that the component was set up. */
    public static void d(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
