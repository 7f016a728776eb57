/*
 * Holds shared static state and builds a single nP instance lazily on the first getConfig call,
 * then reuses it on later calls.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.fFV.rk.nP;

import java.util.concurrent.TimeUnit;

public final class ConfigHolder {
    public static Context context;
    public static String label;
    public static nP config;
    public static boolean initialized;
    public static int level = 1;

    public static nP getConfig() {
        if (config == null) {
            // The instance is built from nP.rk with "v_config" and three settings of 10000
            // milliseconds each.
            config = new nP.rk("v_config").rk(10000, TimeUnit.MILLISECONDS).fFV(10000, TimeUnit.MILLISECONDS).aAs(10000, TimeUnit.MILLISECONDS).rk();
        }
        return config;
    }
}
