// Stand-in for an obfuscated Google ads SDK internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package com.google.android.gms.ads.internal;

public class zzk {
    public Reporter h = new Reporter();

    public static class Reporter {
        public void zzd(int i, long elapsed) {
        }

        public void zze(int i, long elapsed, String str) {
        }
    }
}
