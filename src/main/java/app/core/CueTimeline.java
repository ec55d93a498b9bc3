/*
 * Indexes a list of WebvttCueInfo entries by their start and end times. The constructor flattens
 * them into start/end pairs plus a sorted copy of all times. getIndex and getTimeUs work on the
 * sorted times, while getCuesAt scans the pairs to gather the entries active at one moment.
 */
package app.core;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements EventIndex {

  public final long[] sortedTimesUs;
  public final List cues;
  /**
   * Entry i keeps its start at 2i and its end at 2i+1, in the caller's list order, while the
   * sorted copy loses that pairing.
   */
  public final long[] cueTimesUs;

  public CueTimeline(List cues) {
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    cueTimesUs = new long[2 * cues.size()];
    for (int i = 0; i < cues.size(); i++) {
      WebvttCueInfo cue = (WebvttCueInfo) cues.get(i);
      cueTimesUs[i * 2] = cue.startTimeUs;
      cueTimesUs[i * 2 + 1] = cue.endTimeUs;
    }
    sortedTimesUs = Arrays.copyOf(cueTimesUs, cueTimesUs.length);
    Arrays.sort(sortedTimesUs);
  }

  @Override
  public int getIndex(long timeUs) {
    int index = Util.binarySearchCeil(sortedTimesUs, timeUs, false, false);
    // -1 when the search lands past the last stored time.
    return index < sortedTimesUs.length ? index : -1;
  }

  @Override
  public List getCuesAt(long timeUs) {
    List cuesList = new ArrayList();
    List finalCues = new ArrayList();

    for (int i = 0; i < cues.size(); i++) {
      // The window is half-open: an entry counts from its start up to, but not including, its end.
      if (cueTimesUs[i * 2] <= timeUs && timeUs < cueTimesUs[i * 2 + 1]) {
        WebvttCueInfo cue = (WebvttCueInfo) cues.get(i);
        Cue curve = cue.cue;
        // Entries without an explicit line are stacked below the others
        if (curve.line == -3.4028235E38f) {
          finalCues.add(cue);
        } else {
          cuesList.add(curve);
        }
      }
    }

    Collections.sort(finalCues, (o1, o2) -> compareByStartTime((WebvttCueInfo) o1, (WebvttCueInfo) o2));

    // Stacked entries get lines -1, -2 and so on by start order. For example, entries starting at
    // 500 and 200 become lines -2 and -1.
    for (int i = 0; i < finalCues.size(); i++) {
      cuesList.add(((WebvttCueInfo) finalCues.get(i)).cue.buildUpon().setLine(-1 - i, 1).build());
    }

    return cuesList;
  }

  @Override
  public long getTimeUs(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < sortedTimesUs.length);
    return sortedTimesUs[index];
  }

  @Override
  public int getCount() {
    return sortedTimesUs.length;
  }

  public static int compareByStartTime(WebvttCueInfo o1, WebvttCueInfo o2) {
    return Long.compare(o1.startTimeUs, o2.startTimeUs);
  }
}
