/*
 * Provides a track selection that never changes after construction: updates are ignored, and it
 * always reports index 0, reason 0 and no selection data.
 */
package media.player;

import java.util.List;

import common.TrackGroup;

import chunk.Chunk;

public final class FixedTrackSelection extends BaseTrackSelection{

  public FixedTrackSelection(TrackGroup group, int[] tracks) {
    super(group, tracks);
  }

  /**
   * Playback position, buffered duration, queue and chunks are all ignored, so the constructed
   * tracks stay selected.
   */
  @Override
  public final void updateSelection(
      long playbackPositionUs,
      long bufferedDurationUs,
      List queue,
      Chunk[] mediaChunkIterators) {}

  @Override
  public final int getSelectedIndex() {
    return 0;
  }

  @Override
  public final int getSelectionReason() {
    return 0;
  }

  @Override
  public final Object getSelectionData() {
    return null;
  }
}
