// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher / app.delegates.SquareRootHelper use.
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.util.Map;

public class zznc {
    public zzhj l;
    public zzhc worker = new zzhc();

    public zzhc zzl() {
        return worker;
    }

    /** The answer to an upload. Offline stand-in: nothing is uploaded, so nothing waits for it. */
    public void s(String name, int status, IOException error, byte[] body, Map headers) {
    }
}
