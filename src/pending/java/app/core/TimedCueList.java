/*
 * Turns cues that carry start times and optional durations into a sorted array of event times
 * paired with cue lists, where an empty list marks the end of a cue. The constructor sorts cues by
 * start time, merges back-to-back cues and truncates overlapping ones, so each time maps to
 * exactly one list. getIndex and getCuesAt then binary-search those times. A missing start time
 * counts as 0, and a duration of -9223372036854775807 means the cue has no end.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link EventIndex} for a list of {@linkplain Cue cues} that have their own timing information.
 */
public final class TimedCueList implements EventIndex {

  /**
   * Cues without a start time sort as if they start at 0.
   */
  public static final Ordering<Cue> START_TIME_ORDERING =
      Ordering.natural().onResultOf(TimedCueList::startTimeKey);

  /**
   * Parallel to cueStartTimesUs: list i applies from time i until the next time.
   */
  public final ImmutableList<ImmutableList> cues;
  /**
   * This array can be longer than cues; entries at or past cues.size() are Long.MAX_VALUE padding.
   */
  public final long[] cueStartTimesUs;

  public TimedCueList(List<Cue> cuesWithTiming) {
    if (cuesWithTiming.size() == 1) {
      // Fast path for exactly one cue to avoid allocations and sort operations.
      Cue onlyCue = Iterables.getOnlyElement(cuesWithTiming);
      long cueStartTimeUs = toStartTimeUs(onlyCue.startTimeUs);
      if (onlyCue.durationUs == -9223372036854775807L) {
        cues = ImmutableList.of(onlyCue.cues);
        cueStartTimesUs = new long[] { cueStartTimeUs};
      } else {
        cues = ImmutableList.of(onlyCue.cues,
            /* an empty list meaning no cues */ ImmutableList.of());
        // For example, start 2,000,000 with duration 500,000 gives times [2,000,000, 2,500,000]
        // and lists [cues, empty].
        cueStartTimesUs = new long[] {cueStartTimeUs, cueStartTimeUs + onlyCue.durationUs};
      }
      return;
    }

    // Initialize cueStartTimesUs with an upper bound for the number of start/end times; unused
    // entries stay Long.MAX_VALUE.
    cueStartTimesUs = new long[2 * cuesWithTiming.size()];
    // The padding keeps the whole array sorted so binary searches stay valid over the unused tail.
    Arrays.fill(cueStartTimesUs, Long.MAX_VALUE);

    ArrayList<ImmutableList> cues = new ArrayList<>();
    ImmutableList<Cue> sortedCues = ImmutableList.sortedCopyOf(START_TIME_ORDERING, cuesWithTiming);
    int cueCount = 0;

    for (int i = 0; i < sortedCues.size(); i++) {
      // Walk the cues in increasing start time order, recording one entry per start time and an
      // empty entry at the end time of each cue that has a duration.
      Cue cue = sortedCues.get(i);
      long cueStartTimeUs = toStartTimeUs(cue.startTimeUs);
      long cueEndTimeUs = cueStartTimeUs + cue.durationUs;

      // For A at 0 lasting 1,000 and B at 1,000 lasting 500, A's end entry 1,000 is replaced by B,
      // giving times [0, 1,000, 1,500] and lists [A, B, empty].
      if (cueCount != 0 && cueStartTimesUs[cueCount - 1] >= cueStartTimeUs) {
        // This cue starts at or before the last recorded time.
        if (cueStartTimesUs[cueCount - 1] == cueStartTimeUs
            && cues.get(cueCount - 1).isEmpty()) {
          // An earlier cue ends exactly here. Replace its empty end entry.
          cues.set(cueCount - 1, cue.cues);
        } else {
          // There are unsupported overlapping cues.
          // Truncate the earlier cue by the new start time.
          LevelLogger.warn("CuesWithTimingSubtitle",
              "Truncating unsupported overlapping cues.");
          // For A at 0 lasting 1,000 and B at 500, A's end time 1,000 becomes 500 and B's list
          // replaces the empty entry.
          cueStartTimesUs[cueCount - 1] = cueStartTimeUs;
          cues.set(cueCount - 1, cue.cues);
        }
      } else {
        // New start time.
        cueStartTimesUs[cueCount++] = cueStartTimeUs;
        cues.add(cue.cues);
      }

      if (cue.durationUs != -9223372036854775807L) {
        // The cue has a duration, so record its end time.
        cueStartTimesUs[cueCount++] = cueEndTimeUs;
        cues.add(/* an empty list meaning no cues */ ImmutableList.of());
      }
    }

    this.cues = ImmutableList.copyOf(cues);
  }

  @Override
  public int getIndex(long timeUs) {
    int index =
        Util.binarySearchCeil(
            cueStartTimesUs, timeUs, false, false);
    // An index in the padding or past it means no event at or after timeUs, reported as -1.
    return index >= cues.size() ? -1 : index;
  }

  @Override
  public long getTimeUs(int index) {
    // This rejects padding indices, so a Long.MAX_VALUE entry is never returned.
    Checks.checkArgument(index < cues.size());
    return cueStartTimesUs[index];
  }

  @Override
  public int getCount() {
    return cues.size();
  }

  @SuppressWarnings("unchecked")
  @Override
  public ImmutableList getCuesAt(long timeUs) {
    int index =
        Util.binarySearchFloor(cueStartTimesUs, timeUs, true, false);
    // -1 means timeUs is before the first event, so nothing is shown.
    if (index == -1) {
      return ImmutableList.of();
    }
    return cues.get(index);
  }

  public static long toStartTimeUs(long cueStartTimeUs) {
    // Cues without a start time are treated as starting at zero.
    return cueStartTimeUs == -9223372036854775807L ? 0 : cueStartTimeUs;
  }

  public static Comparable startTimeKey(Cue cue) {
    return toStartTimeUs(cue.startTimeUs);
  }

}
