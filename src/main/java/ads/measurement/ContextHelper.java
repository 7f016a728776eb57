/*
 * Returns a Context tied to the given device id by delegating to Context.createDeviceContext on
 * the context passed in.
 */
package ads.measurement;

import android.content.Context;

public final class ContextHelper {
    public static Context createDeviceContext(int deviceId, Context context) {
        return context.createDeviceContext(deviceId);
    }
}
