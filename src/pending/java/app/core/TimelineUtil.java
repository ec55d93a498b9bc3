/*
 * Turns an EventIndex of timed cue lists into Cue objects, each with a start time and duration,
 * pushed to a ValueConsumer. With a start time set, output begins with any cue still active at
 * that time, then the remaining events in order. When options.hasTimestamp is set, it wraps around
 * to emit the earlier events, closing with the part of the active cue before the start time.
 */
package app.core;

import java.util.List;

public abstract class TimelineUtil {
    public static void emitCues(EventIndex eventIndex, SubtitleParser.Options options, ValueConsumer valueConsumer) {
        int index = findIndex(eventIndex, options);
        long j = -9223372036854775807L;
        // The sentinel -9223372036854775807L means no start time is set. In that case findIndex
        // returns 0, no partial cue is emitted and every event is walked once from the start.
        boolean z = options.timeUs != -9223372036854775807L;
        if (z) {
            List cuesAt = eventIndex.getCuesAt(options.timeUs);
            long timeUs = index < eventIndex.getCount() ? eventIndex.getTimeUs(index) : options.timeUs;
            // Emits the tail of the cue active at timeUs. Example: with events at 0, 100 and 200,
            // timeUs 150 and index 2, it emits a cue starting at 150 that lasts 200 - 150 = 50. If
            // there are no active cues, the index is past the end, or timeUs is not before that
            // event, z is cleared and no split cue is produced.
            if (!cuesAt.isEmpty() && index < eventIndex.getCount() && options.timeUs < timeUs) {
                j = timeUs;
                valueConsumer.accept(new Cue(cuesAt, options.timeUs, j - options.timeUs));
            } else {
                z = false;
            }
        }
        for (int i = index; i < eventIndex.getCount(); i++) {
            emitCuesAt(eventIndex, i, valueConsumer);
        }
        if (options.hasTimestamp) {
            if (z) {
                // Steps back to the event where the split cue began, so the wrap loop stops before
                // it. In the example, index becomes 1, event 0 is emitted, and then the head cue
                // is emitted starting at 100 with duration 150 - 100 = 50.
                index--;
            }
            // Wrap around and emit the events before the start position.
            for (int i = 0; i < index; i++) {
                emitCuesAt(eventIndex, i, valueConsumer);
            }
            if (z) {
                List cuesAt2 = eventIndex.getCuesAt(options.timeUs);
                long timeUs2 = eventIndex.getTimeUs(index);
                valueConsumer.accept(new Cue(cuesAt2, timeUs2, options.timeUs - timeUs2));
            }
        }
    }

    public static int findIndex(EventIndex eventIndex, SubtitleParser.Options options) {
        // Returns count when getIndex reports -1, so the forward loop emits nothing. When the
        // event just before index lies exactly at timeUs, it returns that earlier index instead.
        // Example: if getIndex returns 2 and event 1 is at timeUs, the result is 1.
        if (options.timeUs == -9223372036854775807L) {
            return 0;
        }
        int index = eventIndex.getIndex(options.timeUs);
        if (index == -1) {
            return eventIndex.getCount();
        }
        return (index <= 0 || eventIndex.getTimeUs(index - 1) != options.timeUs) ? index : index - 1;
    }

    public static void emitCuesAt(EventIndex eventIndex, int i, ValueConsumer valueConsumer) {
        long timeUs = eventIndex.getTimeUs(i);
        List cuesAt = eventIndex.getCuesAt(timeUs);
        // Events with no cues produce nothing. The last event must have an empty cue list, because
        // a cue there has no following event to end it and throws IllegalStateException. A
        // duration of zero or less is skipped.
        if (cuesAt.isEmpty()) {
            return;
        }
        if (i == eventIndex.getCount() - 1) {
            throw new IllegalStateException();
        }
        long timeUs2 = eventIndex.getTimeUs(i + 1) - eventIndex.getTimeUs(i);
        if (timeUs2 > 0) {
            valueConsumer.accept(new Cue(cuesAt, timeUs, timeUs2));
        }
    }
}
