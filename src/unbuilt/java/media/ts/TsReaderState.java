/*
 * Holds per-stream reading state for a transport stream: the first and last timestamps, a
 * timestamp adjuster and a scratch byte reader. reset marks the start as seen, clears the input's
 * peek offset and empties the scratch reader.
 */
package media.ts;

import seeker.ReadInput;

import mediautil.TimeAdjuster;
import mediautil.ByteReader;
import mediautil.AdUtils;

public final class TsReaderState 
{
  public final TimeAdjuster timestampAdjuster;
  public long firstPts;
  public long lastPts;
  /**
   * -9223372036854775807L serves as the "no timestamp yet" value for each time field.
   */
  public long pendingPtsTo = -9223372036854775807L;
  public boolean seenStart;
  public boolean seenKeyframe;
  public final ByteReader scratch;
  public boolean discontinuity;
  
  public TsReaderState() {
    timestampAdjuster = new TimeAdjuster(0);
    firstPts = -9223372036854775807L;
    lastPts = -9223372036854775807L;
    pendingPtsTo = -9223372036854775807L;
    scratch = new ByteReader();
  }
  
  public final void reset(ReadInput input) {
    seenStart = true;
    // Zeroing peekOffset makes the next peek start again at the input's current position.
    input.peekOffset = 0;
    scratch.wrap(AdUtils.EMPTY_BYTES.length, AdUtils.EMPTY_BYTES);
  }
}
