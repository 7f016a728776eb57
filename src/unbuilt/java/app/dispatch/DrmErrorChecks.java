/*
 * Classifies a throwable by type alone. Each check is a single instanceof test, so a null
 * throwable yields false.
 */
package app.dispatch;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

public final class DrmErrorChecks {
      public static boolean isDeniedByServer(Throwable error) {
        return error instanceof DeniedByServerException;
    }

    public static boolean isDrmConfigError(Throwable error) {
        // Matches only the ConfigException nested in SessionManagerImpl.
        return error instanceof SessionManagerImpl.ConfigException;
    }

    public static boolean isNotProvisioned(Throwable error) {
        return error instanceof NotProvisionedException;
    }
}
