/*
 * Keeps timed cues in a list sorted by start time and answers queries about a playback position in
 * microseconds. A cue is active over the half-open interval from startTime up to, but not
 * including, endTime. add keeps the list sorted. The queries scan from the front and stop at the
 * first cue that starts after the position. removeBefore drops cues that lie wholly in the past.
 * Every method relies on that order.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.List;

public final class EventTimeline implements Timeline {

  /**
   * Orders cues by start time ascending and, for equal starts, by priority descending, so a
   * higher-priority cue's texts come first in getEventsAt.
   */
  public static final Ordering<Cue> ORDER =
      Ordering.natural()
          .onResultOf((Cue cue) -> cue.startTime)
          .compound(Ordering.natural().reverse().onResultOf((Cue cue) -> cue.priority));

  public final List<Cue> events;

  public EventTimeline() {
    events = new ArrayList<>();
  }

  @Override
  public boolean add(Cue cue, long renderTimeUs) {
    // Rejects a start or priority equal to the unset sentinel, since the query methods use that
    // value to mean none.
    Checks.checkArgument(cue.startTime != -9223372036854775807L);
    Checks.checkArgument(cue.priority != -9223372036854775807L);
    boolean isCurrentlyValid = cue.startTime <= renderTimeUs && renderTimeUs < cue.endTime;
    // We're going to add this event to our events list but we need to ensure our list remains
    // sorted by start time.
    for (int i = events.size() - 1; i >= 0; i--) {
      if (cue.startTime >= events.get(i).startTime) {
        events.add(/* index= */ i + 1, cue);
        return isCurrentlyValid;
      }
    }
    events.add(/* index= */ 0, cue);
    return isCurrentlyValid;
  }

  @Override
  public ImmutableList<Cue> getEventsAt(long renderTimeUs) {
    if (events.isEmpty() || renderTimeUs < events.get(0).startTime) {
      return ImmutableList.of();
    }

    List<Cue> validEvents = new ArrayList<>();
    for (int i = 0; i < events.size(); i++) {
      Cue e = events.get(i);
      if (renderTimeUs >= e.startTime && renderTimeUs < e.endTime) {
        validEvents.add(e);
      }
      // else, if the event hasn't started yet or has finished we don't do anything.
      if (renderTimeUs < e.startTime) {
        break;
      }
    }

    // The list is only sorted by start; this re-sort applies the priority tie-break before the
    // cues' texts are flattened into one list.
    validEvents = ImmutableList.sortedCopyOf(ORDER, validEvents);
    ImmutableList.Builder<Cue> builder = ImmutableList.builder();
    for (int i = 0; i < validEvents.size(); i++) {
      builder.addAll(validEvents.get(i).texts);
    }
    return builder.build();
  }

  // If time is before the first start we return -9223372036854775807L, otherwise the latest start
  // or end time that is not after time.
  @Override
  public long getMaxEndBefore(long time) {
    if (events.isEmpty() || time < events.get(0).startTime) {
      return -9223372036854775807L;
    }
    // Example: cues [0,10) and [5,20) with time 12. The first ends at 10, not after 12, so maxEnd
    // becomes 10. The second has started but not ended, so its start 5 is compared and maxEnd
    // stays 10.
    long maxEnd = events.get(0).startTime;
    for (int i = 0; i < events.size(); i++) {
      long bufferedStart = events.get(i).startTime;
      long bufferedEnd = events.get(i).endTime;
      // If the buffered end is before or equal to time we know we might need to use this instead.
      if (bufferedEnd <= time) {
        maxEnd = Math.max(maxEnd, bufferedEnd);
        continue;
      }
      if (bufferedStart > time) {
        return maxEnd;
      }
      // Time is after this start but before this end, update maxEnd.
      maxEnd = Math.max(maxEnd, bufferedStart);
    }
    return maxEnd;
  }

  @Override
  public void clear() {
    events.clear();
  }

  @Override
  public long getNextStartAfter(long renderTimeUs) {
    // Example: cues [0,10), [5,20) and [30,40) at time 7. The first two are active, giving the
    // earlier end, 10. The third has not started, so min(10, 30) keeps 10 and the loop stops.
    long result = -9223372036854775807L;
    for (int i = 0; i < events.size(); i++) {
      long eventStartTimeUs = events.get(i).startTime;
      long eventFinishTimeUs = events.get(i).endTime;
      if (renderTimeUs >= eventStartTimeUs) {
        // Only the finish time matters if the current time is already after or equal to the start
        // time.
        if (renderTimeUs < eventFinishTimeUs) {
          // The current time is between the event start & finish time, the next must be after we
          // end.
          if (result == -9223372036854775807L) {
            result = eventFinishTimeUs;
          } else {
            result = Math.min(result, eventFinishTimeUs);
          }
        }
      } else {
        // The current time is before the next event. We don't need to check anything else.
        if (result == -9223372036854775807L) {
          result = eventStartTimeUs;
        } else {
          result = Math.min(result, eventStartTimeUs);
        }
        break;
      }
    }
    // When no cue is active or upcoming, the internal sentinel is replaced with Long.MIN_VALUE.
    return result == -9223372036854775807L ? Long.MIN_VALUE : result;
  }

  @Override
  public void removeBefore(long time) {
    for (int i = 0; i < events.size(); i++) {
      // We remove the event if both the start AND finish time have passed. If we removed if only
      // the start time passed it would be possible to remove events that are still being rendered.
      long eventStartTimeUs = events.get(i).startTime;
      // Both comparisons are strict, so a cue whose end equals time is kept.
      if (time > eventStartTimeUs && time > events.get(i).endTime) {
        events.remove(i);
        // Fix up the index so that it continuously traverses the list.
        i--;
        continue;
      }
      // The start time has NOT passed the remove time (or the finish time has but the start has
      // not) so we do not need to keep searching.
      if (time < eventStartTimeUs) {
        break;
      }
    }
  }
}
