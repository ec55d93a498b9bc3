package app.core;

import java.util.List;

/**
 * An indexable collection of (time, value) pairs.
 *
 * @param <T> The value type.
 */
public interface EventIndex<T> {

  /** Returns the total number of pairs in the series. */
  int getCount();

  /**
   * Returns the index of the event for a given time.
   *
   * @param timeUs The time to search to.
   * @return The index of the event.
   */
  int getIndex(long timeUs);

  /**
   * Returns the time of the event at {@code index}.
   *
   * @param index The index of the event.
   * @return The event time.
   */
  long getTimeUs(int index);

  /**
   * Returns the values for the given time.
   *
   * @param fromTimeUs The time to look up.
   * @return The values at that time.
   */
  List<T> getCuesAt(long fromTimeUs);
}
