/*
 * Provides bisection seeking over an MPEG transport stream using PCR timestamps. TsSeekMap passes
 * its settings straight to BisectSeeker. TsSeekPointFinder peeks up to 112800 bytes, which is 600
 * packets of 188 bytes, and scans packet by packet for PCRs on one PID. It compares each adjusted
 * PCR time with the target to choose a search result.
 */
package media.ts;

import seeker.BisectSeeker;
import seeker.ReadInput;

import mediautil.TimeAdjuster;
import mediautil.ByteReader;
import mediautil.AdUtils;

import app.device.AdWaterfall;

public final class TsSeekMap extends BisectSeeker
{
                             
  public TsSeekMap(BisectSeeker.TimeConverter inputFactory, BisectSeeker.PointFinder pointFinder, long duration,
       long startPosition, long endPosition, long startTime, long approxBitrate, int flags) {
    super(inputFactory, pointFinder, duration, startPosition, endPosition, startTime,
        approxBitrate, flags);
  }

  public static final class TsSeekPointFinder implements BisectSeeker.PointFinder
  {
    public final int pcrPid;
    public final TimeAdjuster timestampAdjuster;
    public final ByteReader packetBuffer;

    public TsSeekPointFinder(int pcrPid, TimeAdjuster timestampAdjuster) {
      this.pcrPid = pcrPid;
      this.timestampAdjuster = timestampAdjuster;
      this.packetBuffer = new ByteReader();
    }

    @Override
    public final void reset() { 
      // Drops the buffer's contents by wrapping an empty array.
      packetBuffer.wrap(AdUtils.EMPTY_BYTES.length, AdUtils.EMPTY_BYTES); 
    }

    @Override
    public final BisectSeeker.SearchResult search(ReadInput input, long targetTimestamp) {
      
      long inputPos = input.position;
      
      // Extract the PCR timestamp.
      long minInputPosition = -1;
      // The window is capped at the bytes left in the input.
      int bytesToSearch = (int) Math.min(112800, input.length - inputPos);

      ByteReader packetBuffer = this.packetBuffer;
      packetBuffer.reset(bytesToSearch);
      input.peekFully(packetBuffer.data, 0, bytesToSearch, false);
      int limit = packetBuffer.limit;
      
      long pcrPosition = -1;
      long pcrTimeUs = -9223372036854775807L;
      
      while (packetBuffer.remaining() >= 188) {
        byte[] data = packetBuffer.data;
        int startOfPacket;
        // Skips ahead to the next sync byte, 0x47 (71), so packets are read even after stray
        // bytes.
        for (startOfPacket = packetBuffer.position;
            startOfPacket < limit && data[startOfPacket] != 71;
            startOfPacket++) {}
        
        int endOfPacket = startOfPacket + 188;
        // A partial packet at the window's end ends the scan.
        if (endOfPacket > limit) { break; }
        
        long pcrValue = AdWaterfall.readPcr(packetBuffer, startOfPacket, pcrPid);
        if (pcrValue != -9223372036854775807L) {
          
          // We have a PCR value in this packet.
          long adjustedTimeUs = timestampAdjuster.adjust(pcrValue);
          if (adjustedTimeUs > targetTimestamp) {
            
            // This is the first PCR after the target we're seeking to.
            return pcrTimeUs == -9223372036854775807L? new BisectSeeker.SearchResult(-1, adjustedTimeUs, inputPos) :
                new BisectSeeker.SearchResult(0, -9223372036854775807L, inputPos + pcrPosition);
          }
          
          // If a PCR is within 100000 microseconds of the target, its packet position is returned
          // directly.
          if (100000L + adjustedTimeUs > targetTimestamp) {
            
            // This PCR value is within 100 ms of the target.
            return new BisectSeeker.SearchResult(0, -9223372036854775807L, inputPos + startOfPacket);
          }
          
          pcrPosition = startOfPacket;
          pcrTimeUs = adjustedTimeUs;
        }
        
        packetBuffer.setPosition(endOfPacket);
        // Records the end of the last complete packet, used as the input offset when the scan runs
        // out.
        minInputPosition = endOfPacket;
      }
      
      // We didn't find a PCR value whose timestamp exceeded the target timestamp.
      return pcrTimeUs != -9223372036854775807L? new BisectSeeker.SearchResult(-2, pcrTimeUs, inputPos + minInputPosition) : BisectSeeker.SearchResult.NOT_FOUND;
    }
  }
}
