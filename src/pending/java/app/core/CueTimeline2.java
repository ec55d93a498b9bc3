/*
 * Keeps cues in a list sorted by start time and answers timing queries on that list. It reports
 * the cue text active at a time, the latest cue boundary at or before a time, the next boundary
 * after a time, and trims past cues. addCue keeps the order, and all queries rely on it through
 * linear scans. An end time of TIME_UNSET means the cue has no end.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;

public final class CueTimeline2 implements Timeline {

  /**
   * Sentinel equal to Long.MIN_VALUE + 1; as an endTimeUs it marks a cue with no end.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  public final ArrayList<Cue> cues;

  public CueTimeline2() {
    this.cues = new ArrayList<>();
  }


  @Override
  public boolean addCue(Cue cue, long currentPositionUs) {
    // Every cue needs a known start time, or the sorted order has no meaning.
    Assertions.checkArgument(cue.startTimeUs != TIME_UNSET);

    boolean isDisplayed = cue.startTimeUs <= currentPositionUs
        && (cue.endTimeUs == TIME_UNSET || currentPositionUs < cue.endTimeUs);

    // Scanning from the end puts the new cue after every cue with an equal or earlier start.
    // Example: starts [0,10], new start 5, position 12. At index 1, start 10 <= 12, so the new cue
    // is not displayed; at index 0, 5 >= 0, so it is inserted at 1 and false is returned.
    for (int i = cues.size() - 1; i >= 0; i--) {
      if (cue.startTimeUs >= cues.get(i).startTimeUs) {
        cues.add(i + 1, cue);
        return isDisplayed;
      }
      if (cues.get(i).startTimeUs <= currentPositionUs) {
        // A later-starting cue that is already showing replaces this one.
        isDisplayed = false;
      }
    }

    cues.add(0, cue);
    return isDisplayed;
  }


  @Override
  public ImmutableList getCues(long timeUs) {
    
    int cueInsertionIndex = findCueIndex(timeUs);
    
    
    // Zero means no cue has started by timeUs.
    if (cueInsertionIndex == 0) {
      return ImmutableList.of();
    }
    
    // Only the last cue that started at or before timeUs is checked; its cues are returned while
    // it is still open.
    Cue cue = cues.get(cueInsertionIndex - 1);
    return cue.endTimeUs == TIME_UNSET || timeUs < cue.endTimeUs
        ? cue.cues
        : ImmutableList.of();
  }

  @Override
  public long getCueTimeAtOrBefore(long timeUs) {
    
    if (cues.isEmpty() || timeUs < cues.get(0).startTimeUs) {
      return TIME_UNSET; // The timeline has no cues before or at timeUs.
    }
    
    
    for (int i = 1; i < cues.size(); i++) {
      long cueStartTimeUs = cues.get(i).startTimeUs;
      if (timeUs == cueStartTimeUs) {
        // There is a cue starting at timeUs.
        return cueStartTimeUs;
      } else if (timeUs < cueStartTimeUs) {
        // The previous cue starts before timeUs.
        Cue previousCue = cues.get(i - 1);
        // Returns the previous cue's start while it still covers timeUs, otherwise its end; for
        // example, a cue spanning [5,8) with timeUs 9 gives 8.
        return previousCue.endTimeUs == TIME_UNSET || previousCue.endTimeUs > timeUs
            ? previousCue.startTimeUs
            : previousCue.endTimeUs;
      }
    }

    
    Cue lastCue = Iterables.getLast(cues);
    // Check if the last cue is still active.
    return lastCue.endTimeUs == TIME_UNSET || timeUs < lastCue.endTimeUs
        ? lastCue.startTimeUs
        : lastCue.endTimeUs;
  }



  @Override
  public void clear() {
    cues.clear();
  }

  @Override
  public long getNextCueStart(long timeUs) {
    if (cues.isEmpty()) {
      // Long.MIN_VALUE, not TIME_UNSET, signals that no later boundary exists.
      return Long.MIN_VALUE;
    }

    // Look for the start of the next cue.
    if (timeUs < cues.get(0).startTimeUs) {
      return cues.get(0).startTimeUs;
    }
    for (int i = 1; i < cues.size(); i++) {
      Cue cue = cues.get(i);
      if (timeUs < cue.startTimeUs) {
        long previousCueEndTimeUs = cues.get(i - 1).endTimeUs;
        // The end of a gap counts as a boundary: with cues [0,4) and one starting at 10, time 2
        // gives 4, not 10.
        return previousCueEndTimeUs != TIME_UNSET
                && previousCueEndTimeUs > timeUs
                && previousCueEndTimeUs < cue.startTimeUs
            ? previousCueEndTimeUs
            : cue.startTimeUs;
      }
    }

    // Look for the end of the final cue.
    long endTimeUs = Iterables.getLast(cues).endTimeUs;
    if (endTimeUs != TIME_UNSET && timeUs < endTimeUs) {
      return endTimeUs;
    }

    return Long.MIN_VALUE;
  }

  @Override
  public void discardBefore(long timeUs) {
    int cueInsertionIndex = findCueIndex(timeUs);

    if (cueInsertionIndex > 0) {
      // Removes every cue before the last one that starts at or before timeUs, keeping that one as
      // it may still be active; for example, starts [0,10,20] with timeUs 10 drop only the first.
      cues.subList(0, cueInsertionIndex - 1).clear();
    }
  }


  /**
   * Returns how many cues start at or before timeUs, which is also the index just past the last
   * such cue.
   */
  public final int findCueIndex(long timeUs) {
    int index = 0;
    while (index < cues.size()) {
      long startTimeUs = cues.get(index).startTimeUs;
      if (timeUs < startTimeUs) {
        break;
      }
      index++;
    }
    return index;
  }
}
