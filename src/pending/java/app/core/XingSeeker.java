/*
 * Converts between playback time and byte position for an audio stream using a table of byte
 * offsets scaled to 0..256, with one entry per whole percent of duration. create builds it from a
 * FragmentHeader, and only instances given a table are seekable. getSeekPoints and getTimeUs
 * interpolate the same table in opposite directions. Both measure from position and are bounded by
 * dataSize.
 */
package app.core;

public final class XingSeeker implements Seeker {
    public final long dataEndPosition;
    public final long dataSize;
    public final long durationUs;
    public final int frameBytes;
    public final long position;
    public final int samplesPerFrame;
    public final long[] seekTable;

    public XingSeeker(long position, int frameBytes, long durationUs, int samplesPerFrame) {
        this(position, frameBytes, durationUs, samplesPerFrame, -1L, null);
    }

    public XingSeeker(long position, int frameBytes, long durationUs, int samplesPerFrame, long dataSize, long[] seekTable) {
        this.position = position;
        this.frameBytes = frameBytes;
        this.durationUs = durationUs;
        this.samplesPerFrame = samplesPerFrame;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // Stays -1 when the data size is unknown.
        this.dataEndPosition = dataSize != -1 ? position + dataSize : -1L;
    }

    public static XingSeeker create(long inputLength, FragmentHeader header, long position) {
        // A count of -1 or 0 yields no seeker.
        if (header.startTime == -1 || header.startTime == 0) {
            return null;
        }
        Track.TrackFormat format = header.format;
        long durationUs = Util.sampleCountToDurationUs(header.startTime * format.samplesPerFrame - 1, format.sampleRate);
        if (header.endTime != -1 && header.sampleOffsets != null) {
            // A mismatch is only logged; the header's values are still used.
            if (inputLength != -1 && inputLength != header.endTime + position) {
                LevelLogger.warn("XingSeeker", "XING data size mismatch: " + inputLength + ", " + (header.endTime + position));
            }
            return new XingSeeker(position, header.format.frameSize, durationUs, header.format.samplesPerFrame, header.endTime, header.sampleOffsets);
        }
        return new XingSeeker(position, format.frameSize, durationUs, format.samplesPerFrame);
    }

    @Override
    public boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public SeekMap.SeekResult getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            // Without a table, any time maps to time 0 just past the first frame.
            return new SeekMap.SeekResult(new SeekPoint(0L, this.position + this.frameBytes));
        }
        long timeUs2 = Util.constrainValue(timeUs, 0L, this.durationUs);
        double percentDuration = (timeUs2 * 100.0d) / this.durationUs;
        double offsetPercent = 0.0d;
        if (percentDuration <= 0.0d) {
            offsetPercent = 0.0d;
        } else if (percentDuration >= 100.0d) {
            offsetPercent = 256.0d;
        } else {
            // The seek table holds byte offsets scaled to 0..256 for each whole percent of duration
            int prevTableIndex = (int) percentDuration;
            long[] seekTable = (long[]) Assertions.checkNotNull(this.seekTable);
            double prevScaledOffset = seekTable[prevTableIndex];
            // Index 99 has no successor, so full scale 256 closes the last interval.
            double nextScaledOffset = prevTableIndex == 99 ? 256.0d : seekTable[prevTableIndex + 1];
            // Example: at 25.5 percent with entries 60 and 64, offsetPercent = 60 + 0.5 * 4 = 62.
            offsetPercent = prevScaledOffset + ((percentDuration - prevTableIndex) * (nextScaledOffset - prevScaledOffset));
        }
        // The result is kept within [frameBytes, dataSize - 1]; with dataSize 25600, 62 becomes
        // 6200 bytes.
        long offsetBytes = Util.constrainValue(Math.round((offsetPercent / 256.0d) * this.dataSize), this.frameBytes, this.dataSize - 1);
        return new SeekMap.SeekResult(new SeekPoint(timeUs2, this.position + offsetBytes));
    }

    @Override
    public long getTimeUs(long position) {
        long fileBodyPosition = position - this.position;
        // Positions within the first frame, or any position without a table, report time 0.
        if (!isSeekable() || fileBodyPosition <= this.frameBytes) {
            return 0L;
        }
        long[] seekTable = (long[]) Assertions.checkNotNull(this.seekTable);
        double scaledOffset = (256.0d * fileBodyPosition) / this.dataSize;
        int prevTableIndex = Util.binarySearchFloor(seekTable, (long) scaledOffset, true, true);
        long prevSeekTimeUs = timeUsOfPercent(prevTableIndex);
        long prevScaledOffset = seekTable[prevTableIndex];
        long nextScaledOffset = prevTableIndex == 99 ? 256L : seekTable[prevTableIndex + 1];
        // Equal neighbouring entries would divide by zero, so the lower bracket's time is used.
        double interpolationFraction = prevScaledOffset == nextScaledOffset ? 0.0d : (scaledOffset - prevScaledOffset) / (nextScaledOffset - prevScaledOffset);
        long nextSeekTimeUs = timeUsOfPercent(prevTableIndex + 1);
        // Example: 6200 of 25600 bytes gives 62, which is fraction 0.5 between entries 60 and 64,
        // so a 10 s stream yields 2.55 s.
        return prevSeekTimeUs + Math.round(interpolationFraction * (nextSeekTimeUs - prevSeekTimeUs));
    }

    @Override
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public int getSamplesPerFrame() {
        return this.samplesPerFrame;
    }

    public long timeUsOfPercent(int percent) {
        // Integer division truncates; 10,000,000 us at 25 percent gives 2,500,000.
        return (this.durationUs * percent) / 100;
    }
}
