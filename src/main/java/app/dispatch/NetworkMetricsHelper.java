/*
 * Static helpers for media metrics: one returns a new network event builder, and the others set a
 * video frame rate or a media duration on builders the caller owns. The setters return nothing, so
 * the same builder must be kept and built later.
 */
package app.dispatch;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class NetworkMetricsHelper {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float v) {
        builder.setVideoFrameRate(v);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long mediaDurationMillis) {
        builder.setMediaDurationMillis(mediaDurationMillis);
    }
}
