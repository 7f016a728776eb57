// Stand-in for a renamed internal of the media player the app shipped with (its utility class; no
// served package has it under this name): just the clamp that is called.
package util;

public final class AdUtils {
    private AdUtils() {
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
