/*
 * Transport-stream seeker that binary-searches byte positions by reading PCR timestamps on one
 * PID. The base seeker reads a window of bytes, and TimestampSearcher reports whether the window's
 * timestamps are before, at or after the target. A packetBuffer is reused across searches and
 * emptied by resetBuffer.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class TsBinarySearchSeeker extends BinarySearchSeeker {
   public TsBinarySearchSeeker(MediaFormat2 timestampAdjuster, long durationUs, long inputLength, int pcrPid, int packetSize) {
      // The search spans times 0 to durationUs + 1 and bytes 0 to inputLength. The 188 matches the
      // packet length that findTimestampPosition steps by. The searcher takes its arguments in a
      // different order from this constructor: pcrPid, adjuster, packetSize.
      super(new BinarySearchSeeker.DefaultTimestampConverter(), new app.core.TsBinarySearchSeeker.TimestampSearcher(pcrPid, timestampAdjuster, packetSize), durationUs, 0L, durationUs + 1L, 0L, inputLength, 188L, 940);
   }

   public static final class TimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
      public final ParsableByteArray packetBuffer;
      public final int packetSize;
      public final int pcrPid;
      public final MediaFormat2 timestampAdjuster;

      public TimestampSearcher(int pcrPid, MediaFormat2 timestampAdjuster, int packetSize) {
         this.pcrPid = pcrPid;
         this.timestampAdjuster = timestampAdjuster;
         this.packetSize = packetSize;
         this.packetBuffer = new ParsableByteArray();
      }

      /**
       * -9223372036854775807 marks no PCR found. The method returns on the first PCR past the
       * target or within 100 ms below it; otherwise it scans the whole buffer. For example, with a
       * target of 5,000,000 µs, a PCR of 4,800,000 at offset 0 is remembered. A later PCR of
       * 5,020,000 then overshoots, so the result is found at bufferStartPosition + 0.
       */
      public final BinarySearchSeeker.TimestampSearchResult findTimestampPosition(ParsableByteArray buffer, long targetTimeUs, long bufferStartPosition) {
         int limit = buffer.getLimit();
         long lastPacketEnd = -1L;
         long lastPcrPosition = -1L;
         long lastPcrTimeUs = -9223372036854775807L;

         while(buffer.bytesLeft() >= 188) {
            // Realigns to the next sync byte at or after the current position. The loop stops when
            // a full packet no longer fits before the limit.
            int packetStart = TsPacketUtils.findSyncByte(buffer.getData(), buffer.getPosition(), limit);
            int packetEnd = packetStart + 188;
            if (packetEnd > limit) {
               break;
            }

            long pcrValue = TsPacketUtils.readPcrTimestamp(buffer, packetStart, this.pcrPid);
            if (pcrValue != -9223372036854775807L) {
               long pcrTimeUs = this.timestampAdjuster.adjustTimestamp(pcrValue);
               // If the very first PCR already passes the target, the seek landed too late and
               // reports overestimated with that time. Otherwise the previous PCR packet is the
               // answer.
               if (pcrTimeUs > targetTimeUs) {
                  if (lastPcrTimeUs == -9223372036854775807L) {
                     return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(pcrTimeUs, bufferStartPosition);
                  }

                  return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(bufferStartPosition + lastPcrPosition);
               }

               // Close enough to the target (within 100 ms)
               if (100000L + pcrTimeUs > targetTimeUs) {
                  return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(bufferStartPosition + packetStart);
               }

               lastPcrPosition = packetStart;
               lastPcrTimeUs = pcrTimeUs;
            }

            buffer.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
         }

         // With at least one PCR, all below target, the search continues past this window.
         // Underestimated carries the last PCR time and the offset just after the last scanned
         // packet. With no PCR at all, there is nothing to compare.
         if (lastPcrTimeUs != -9223372036854775807L) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastPcrTimeUs, bufferStartPosition + lastPacketEnd);
         } else {
            return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
         }
      }

      @Override
      public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ByteStreamInput input, long targetTimeUs) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
         long position = input.getPosition();
         // Reads at most packetSize bytes, further limited by the bytes left in the input after
         // its position. Positions in the result are offset by the input's current position.
         int bytesToRead = (int)Math.min(this.packetSize, input.getLength() - position);
         this.packetBuffer.reset(new byte[bytesToRead]);
         input.pushBack(this.packetBuffer.getData(), 0, bytesToRead);
         return this.findTimestampPosition(this.packetBuffer, targetTimeUs, position);
      }

      @Override
      public void resetBuffer() {
         this.packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
      }
   }
}
