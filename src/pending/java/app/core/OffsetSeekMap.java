/*
 * Forwards EventIndex queries to a delegate set by initDelegate and shifts the times. Incoming
 * times have the offset subtracted and returned times have it added. Queries made before
 * initDelegate or after release fail the checkNotNull.
 */
package app.core;

import java.util.List;

public abstract class OffsetSeekMap extends OutputBuffer implements EventIndex {

  public EventIndex seekMap;
  public long timeOffsetUs;

  @Override
  public int getIndex(long timeUs) {
    return Assertions.checkNotNull(seekMap).getIndex(timeUs - timeOffsetUs);
  }

  @Override
  public List<EventCue> getCuesAt(long timeUs) {
    return Assertions.checkNotNull(seekMap).getCuesAt(timeUs - timeOffsetUs);
  }

  @Override
  public long getTimeUs(int index) {
    return Assertions.checkNotNull(seekMap).getTimeUs(index) + timeOffsetUs;
  }

  @Override
  public int getCount() {
    return Assertions.checkNotNull(seekMap).getCount();
  }

  @Override
  public void release() {
    super.release();
    seekMap = null;
  }

  public void initDelegate(long timeUs, EventIndex seekMap, long timeOffsetUs) {
    this.timeUs = timeUs;
    this.seekMap = seekMap;
    // Long.MAX_VALUE means use timeUs as the offset. For example, with timeUs 5000, a query at
    // 7000 reaches the delegate as 2000.
    this.timeOffsetUs = timeOffsetUs != Long.MAX_VALUE ? timeOffsetUs : timeUs;
  }
}
