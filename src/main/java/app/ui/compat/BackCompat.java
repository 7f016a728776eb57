/*
 * Wraps two newer Android calls: building package-info flags with no bits set, and registering a
 * back callback.
 */
package app.ui.compat;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

// Helpers for package info flags and back callback registration.
public final class BackCompat {
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 0 is the dispatcher's default priority.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
