/*
 * Seek map built from an ID3 MLLT frame as two parallel arrays with linear interpolation between
 * reference points. As filled by fromMlltFrame, timesUs holds byte offsets and positions holds
 * millisecond offsets. getSeekPoints maps a time to a byte position by interpolating over
 * positions into timesUs. getTimeUs goes the other way, mapping a byte position to a time.
 */
package app.core;

import android.util.Pair;

import androidx.media3.extractor.metadata.id3.MlltFrame;

/**
 * A seeker that maps between stream times and byte positions using the references of an MLLT frame.
 */
public final class MlltSeekMap implements SeekMap2 {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;

  /**
   * Creates an instance from two arrays of corresponding references.
   *
   * <p>{@code timesUs[]} and {@code positions[]} correspond to each other and must increase together.
   *
   * @param timesUs The first reference array.
   * @param positions The second reference array, in milliseconds.
   * @param durationUs The duration of the input stream in microseconds, or the unset time value
   *     to derive it from the last element of {@code positions[]}.
   */
  public MlltSeekMap(long[] timesUs, long[] positions, long durationUs) {
    this.timesUs = timesUs;
    this.positions = positions;
    // The javadoc names this sentinel as the unset time value; in that case the duration comes
    // from the last positions entry, which is in milliseconds, converted to microseconds.
    this.durationUs = durationUs == -9223372036854775807L
        ? Util.msToUs(positions[positions.length - 1]) : durationUs;
  }

  /**
   * Constructs an instance from an MLLT frame.
   *
   * @param firstFrameBytePosition The first frame position in bytes.
   * @param frame The MLLT frame.
   * @param durationUs The duration of the stream in microseconds.
   * @return A new instance.
   */
  public static MlltSeekMap fromMlltFrame(long firstFrameBytePosition, MlltFrame frame,
      long durationUs) {
    int referencesCount = frame.bytesDeviations.length;
    long[] timesUs = new long[referencesCount + 1];
    long[] positions = new long[referencesCount + 1];
    // Index 0 pairs the first frame's byte position with time 0. For example, a first frame at
    // byte 1000, with 400 bytes and 26 ms between references, byte deviations {0, 10} and ms
    // deviations {0, 1}, gives timesUs {1000, 1400, 1810} and positions {0, 26, 53}.
    timesUs[0] = firstFrameBytePosition;
    positions[0] = 0;
    long offsetMs = firstFrameBytePosition;
    long offsetBytes = 0;
    for (int i = 1; i <= referencesCount; i++) {
      // offsetMs accumulates bytes and offsetBytes accumulates milliseconds; each step adds the
      // fixed spacing plus that reference's deviation.
      offsetMs += frame.bytesBetweenReference + frame.bytesDeviations[i - 1];
      offsetBytes += frame.millisecondsBetweenReference + frame.millisecondsDeviations[i - 1];
      timesUs[i] = offsetMs;
      positions[i] = offsetBytes;
    }
    return new MlltSeekMap(timesUs, positions, durationUs);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // The time is clamped to 0..durationUs and turned into milliseconds before the lookup, because
    // positions is in milliseconds.
    timeUs = Util.usToMs(Util.constrainValue(timeUs, 0, durationUs));
    Pair<Long, Long> target = interpolate(timeUs, positions, timesUs);
    // The seek point carries the interpolated time, which is the clamped input or, past the last
    // reference, the last reference's time.
    long adjustedTimeUs = Util.msToUs(target.first);
    long bytePosition = target.second;
    return new SeekMap.SeekPoints(new SeekPoint(adjustedTimeUs, bytePosition));
  }

  @Override
  public long getTimeUs(long timeUs) {
    // The argument is looked up in timesUs, which holds byte positions, and the interpolated
    // millisecond value is converted to microseconds.
    return Util.msToUs(interpolate(timeUs, timesUs, positions).second);
  }

  @Override
  public int getAverageBitrate() {
    return -2147483647;
  }

  @Override
  public long getDataEndPosition() {
    return -1L;
  }

  /**
   * Linearly interpolates the reference value for {@code time}; past the last reference the last
   * reference pair is returned.
   */
  public static Pair<Long, Long> interpolate(long time, long[] referenceTimes,
      long[] referencePositions) {
    // Finds the reference at or before time through Util.binarySearchFloor; at the last index that
    // reference pair is returned as it is, not the requested time.
    int index = Util.binarySearchFloor(referenceTimes, time, true, true);
    long left = referenceTimes[index];
    long leftReference = referencePositions[index];
    int nextIndex = index + 1;
    if (nextIndex == referenceTimes.length) {
      return Pair.create(left, leftReference);
    }
    long right = referenceTimes[nextIndex];
    long rightReference = referencePositions[nextIndex];
    // Equal neighbours give proportion 0 instead of dividing by zero. Example: references (0, 100)
    // and (1000, 5100) with time 250 give 0.25 * 5000 + 100 = 1350, returned as (250, 1350); the
    // cast truncates toward zero.
    double proportion = right == left ? 0 : ((double) time - left) / (right - left);
    long value = (long) (proportion * (rightReference - leftReference)) + leftReference;
    return Pair.create(time, value);
  }

  /**
   * Returns the duration of the seekable stream.
   *
   * @return The duration of the seekable stream in microseconds.
   */
  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
