/*
 * Static helpers that set fields on playback and track-change metrics builders and ask
 * PackageManager for package checksums. The setters mutate the caller's builder, and
 * setPlayerVersion also returns it for chaining.
 */
package app.dispatch;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzauo;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PlaybackMetricsHelper {
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        // Writes a fixed version string, so the reported player version never changes at runtime.
        return builder.setPlayerVersion("1.8.0-alpha01");
    }

    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList list, zzauo callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves split APKs out of the request, 8 is passed as the required checksum types
        // and list holds the trusted installer certificates. Results arrive later through
        // callback, and an unknown package throws NameNotFoundException.
        packageManager.requestChecksums(packageName, false, 8, list, callback);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int value) {
        builder.setDrmType(value);
    }

    public static void setDefaultTrackState(TrackChangeEvent.Builder builder) {
        // Always passes 0 as the track state instead of taking it from the caller.
        builder.setTrackState(0);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int value) {
        builder.setPlaybackType(value);
    }
}
