/*
 * Seekable map over evenly spaced segments: segment index i sits at startOffset + i *
 * representation.e, and indexToTimeUs gives its start time. The constructor derives the segment
 * count and total duration once. getSeekPoints picks the segment for a time and, when that segment
 * starts before the time, adds the following one as a second point.
 */
package app.core;

public final class FixedSegmentSeekMap implements SeekMap {

  public final Representation representation;
  public final int unitMultiplier;
  public final long startOffset;
  public final long segmentCount;
  public final long durationUs;

  public FixedSegmentSeekMap(Representation representation, int unitMultiplier, long startOffset,
                             long lastOffset) {
    this.representation = representation;
    this.unitMultiplier = unitMultiplier;
    this.startOffset = startOffset;
    // Integer division drops any partial segment: with startOffset 100, lastOffset 350 and a step
    // of 100, the count is 2.
    segmentCount = (lastOffset - startOffset) / representation.e;
    durationUs = indexToTimeUs(segmentCount);

  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    long nowIndex = Util.p((representation.c * timeUs) / (unitMultiplier * 1000000L), 0L, segmentCount - 1);
    long offset = startOffset + (nowIndex * representation.e);
    long firstTime = indexToTimeUs(nowIndex);
    SeekPoint firstSeekPoint = new SeekPoint(firstTime, offset);

    if (firstTime >= timeUs || nowIndex == segmentCount - 1) {
      return new SeekPoints(firstSeekPoint);
    }

    nowIndex++;

    offset = startOffset + (nowIndex * representation.e);
    long secondTime = indexToTimeUs(nowIndex);
    SeekPoint secondSeekPoint = new SeekPoint(secondTime, offset);
    return new SeekPoints(firstSeekPoint, secondSeekPoint);
  }

  public final long indexToTimeUs(long index) {
    return Util.R0(index * unitMultiplier, 1000000L, representation.c);
  }
}
