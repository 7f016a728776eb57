/*
 * Static helpers that each forward one call to an Android media, graphics or view API: creating a
 * track change builder, setting playback, track and content builder fields, applying a render
 * effect, or reading an inset corner.
 */
package app.media;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class MediaEventBuilders {

  /**
   * The track state is fixed at construction; other fields are set afterward through the setters
   * here.
   */
  public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackState) {
    return new TrackChangeEvent.Builder(trackState);
  }

  /**
   * Only the bottom-right corner is queried; other positions are not reachable here.
   */
  public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
  }

  public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
    renderNode.setRenderEffect(renderEffect);
  }

  public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long networkBytesRead) {
    builder.setNetworkBytesRead(networkBytesRead);
  }

  public static void setSampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
    builder.setSampleMimeType(sampleMimeType);
  }

  public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
    builder.setExtras(extras);
  }
}
