/*
 * Static pass-throughs to platform builders: one creates a content info builder from clip data and
 * a source code, one reads a single rounded corner from window insets, and the rest set fields on
 * track-change and playback metrics builders. Each setter mutates the builder the caller passes in
 * and returns nothing, so the caller keeps that builder and builds it afterwards.
 */
package app.dispatch;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class ContentHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        // 3 is the platform's RoundedCorner.POSITION_BOTTOM_LEFT constant.
        return windowInsets.getRoundedCorner(3);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int value) {
        builder.setStreamSource(value);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int value) {
        builder.setStreamType(value);
    }
}
