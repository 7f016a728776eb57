/*
 * Defines a track selection on top of TrackControl: read the chosen index, format, reason and
 * data, update the choice from playback position and buffered chunks, exclude tracks for a time,
 * and enable, disable or change speed. Definition pairs a TrackGroup with track indices.
 */
package media.player;

import java.util.List;

import common.TrackFormat;
import common.TrackGroup;

import chunk.Chunk;
import chunk.MediaChunk;

import util.Log;

public interface TrackSelection extends TrackControl {

  int getSelectedIndex();

  int getSelectedIndexInGroup();

  TrackFormat getSelectedFormat();

  int getSelectionReason();

  Object getSelectionData();

  void updateSelection(
      long playbackPositionUs,
      long bufferedDurationUs,
      List queue,
      Chunk[] mediaChunkIterators);

  int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

  boolean blacklistTrack(int index, long exclusionDurationMs);

  boolean isBlacklisted(int index, long nowMs);

  void enable();

  void disable();

  void setSpeed(float speed);

  final class Definition {

    public final int[] tracks;

    public final TrackGroup group;

    /**
     * An empty tracks array is only logged with an IllegalArgumentException, and the object is
     * still built. A null array throws on the length check. The length argument is not stored.
     */
    public Definition(int length, TrackGroup group,int[] tracks) {
      if (tracks.length == 0) {
        Log.error("ETSDefinition",
                "Empty tracks are not allowed",
                new IllegalArgumentException());
      }
      this.group = group;
      this.tracks = tracks;
    }
  }
}
