// Stand-in for an obfuscated Google measurement SDK internal (one log level's writer) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package com.google.android.gms.measurement.internal;

public class zzfy {
    public void a(Object arg1, String message, Object arg2) {
    }

    public void b(String message) {
    }

    public void c(String message, Object arg) {
    }

    public void d(String message, Object arg1, Object arg2, Object arg3) {
    }
}
