package app.ui.compat;

import com.inmobi.ads.rendering.InMobiAdActivity;

// Lets the ad activity show over the lock screen.
public final class ActivityLockCompat {
    public static void showOverLockScreen(InMobiAdActivity activity) {
        // Shows the window over the keyguard without dismissing it.
        activity.setShowWhenLocked(true);
    }
}
