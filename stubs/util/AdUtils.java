// Stand-in for a renamed internal of the media player the app shipped with (its utility class; no
// served package has it under this name): the SDK level and the clamp that is called.
package util;

public final class AdUtils {
    public static final int value = android.os.Build.VERSION.SDK_INT;

    private AdUtils() {
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
