/*
 * Wraps a list of media segments in an unmodifiable FrozenList copy that can be stored through the
 * Storable interface.
 */
package media.playlist;

import lists.ArrayFrozenList;
import lists.FrozenList;

import java.util.List;

import store.Storable;

import mediautil.AdUtils;

public final class MediaSegmentList implements Storable
{
  public final static int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    FrozenList.Cursor cursor = FrozenList.EMPTY_CURSOR;
    new MediaSegmentList(ArrayFrozenList.EMPTY, 0);
    int version = AdUtils.VERSION;
    Integer.toString( 0, 36);
    Integer.toString( 1, 36);
    
  }

  public final FrozenList<MediaSegment> items;

  public MediaSegmentList(List<MediaSegment> list, long mediaSequence) {
    
        // The list is copied, so later changes to the caller's list do not reach items.
        items = FrozenList.copyOf(list);
  }
}
