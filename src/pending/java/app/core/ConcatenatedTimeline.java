/*
 * Joins an ordered array of child timelines into one timeline whose period and window indices run
 * across all the children. The constructor walks the children once. For each child it stores the
 * running total of periods and windows that come before it, and it maps the child's uid to its
 * position. The count, index and uid lookups then answer from these arrays. withPlaceholderPeriods
 * rebuilds the same concatenation with every child wrapped so that its periods report as
 * placeholders.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends BaseTimeline {
    /**
     * Maps each child's uid to its position; if two children share a uid, the later put overwrites
     * the earlier one, so the last child wins.
     */
    public final HashMap<Object, Integer> childIndexByUid;
    /**
     * Entry k is the number of periods in children 0 to k-1; children with 2, 3 and 1 periods give
     * {0, 2, 5} and a periodCount of 6.
     */
    public final int[] firstPeriodIndices;
    /**
     * Same running totals as firstPeriodIndices, but counting windows.
     */
    public final int[] firstWindowIndices;
    public final int periodCount;
    public final Timeline2[] timelines;
    public final Object[] uids;
    public final int windowCount;

    /**
     * Reads uids in the collection's iteration order, which extractTimelines also uses, so entry k
     * of both arrays describes the same child.
     */
    public static Object[] extractUids(Collection<? extends TimelineEntry> collection) {
        Object[] uids = new Object[collection.size()];
        Iterator<? extends TimelineEntry> it = collection.iterator();
        int i = 0;
        while (it.hasNext()) {
            uids[i] = it.next().getUid();
            i++;
        }
        return uids;
    }

    public ConcatenatedTimeline(Collection<? extends TimelineEntry> collection, RandomIndexList indexList) {
        this(extractTimelines(collection), extractUids(collection), indexList);
    }

    public static Timeline2[] extractTimelines(Collection<? extends TimelineEntry> collection) {
        Timeline2[] timelines = new Timeline2[collection.size()];
        Iterator<? extends TimelineEntry> it = collection.iterator();
        int i = 0;
        while (it.hasNext()) {
            timelines[i] = it.next().getTimeline();
            i++;
        }
        return timelines;
    }

    /**
     * uids must have at least as many entries as timelines, because it is indexed by each child
     * position.
     */
    public ConcatenatedTimeline(Timeline2[] timelines, Object[] uids, RandomIndexList indexList) {
        super(false, indexList);
        int length = timelines.length;
        this.timelines = timelines;
        this.firstPeriodIndices = new int[length];
        this.firstWindowIndices = new int[length];
        this.uids = uids;
        this.childIndexByUid = new HashMap<>();
        int periodCount = 0;
        int windowCount = 0;
        int index = 0;
        for (Timeline2 timeline : timelines) {
            this.timelines[index] = timeline;
            // Offsets are stored before this child's counts are added, so each one is the child's
            // first global index.
            this.firstPeriodIndices[index] = periodCount;
            this.firstWindowIndices[index] = windowCount;
            periodCount += this.timelines[index].getPeriodCount();
            windowCount += this.timelines[index].getWindowCount();
            this.childIndexByUid.put(uids[index], Integer.valueOf(index));
            index++;
        }
        this.periodCount = periodCount;
        this.windowCount = windowCount;
    }

    @Override
    public Timeline2 getTimelineByChildIndex(int i) {
        return this.timelines[i];
    }

    @Override
    public int getFirstPeriodIndexByChildIndex(int i) {
        return this.firstPeriodIndices[i];
    }

    @Override
    public int getFirstWindowIndexByChildIndex(int i) {
        return this.firstWindowIndices[i];
    }

    @Override
    public int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public int getPeriodCount() {
        return this.periodCount;
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        // Returns the child position registered for the uid, or -1 when no child has that uid.
        Integer num = this.childIndexByUid.get(obj);
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    @Override
    public int getChildIndexByWindowIndex(int i) {
        // firstWindowIndices never decreases because counts are added in order, so it can be
        // binary-searched; the search key is i + 1.
        return Util.binarySearchFloor(this.firstWindowIndices, i + 1, false, false);
    }

    @Override
    public int getChildIndexByPeriodIndex(int i) {
        return Util.binarySearchFloor(this.firstPeriodIndices, i + 1, false, false);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        // Indexed by child position, not by a global period index.
        return this.uids[i];
    }

    /**
     * Builds a new concatenation over wrapped children, keeping the same uids and using the given
     * index list.
     */
    public ConcatenatedTimeline withPlaceholderPeriods(RandomIndexList indexList) {
        Timeline2[] placeholderTimelines = new Timeline2[this.timelines.length];
        int i = 0;
        while (true) {
            Timeline2[] timelines = this.timelines;
            if (i >= timelines.length) {
                return new ConcatenatedTimeline(placeholderTimelines, this.uids, indexList);
            }
            // Wraps each timeline so that all of its periods are reported as placeholders.
            placeholderTimelines[i] = new ForwardingTimeline(timelines[i]) {
                // One scratch Window per wrapper is reused by every getPeriod call to check the
                // period's window.
                public final Timeline2.Window window = new Timeline2.Window();

                @Override
                public Timeline2.Period getPeriod(int i, Timeline2.Period period, boolean withIds) {
                    Timeline2.Period period2 = super.getPeriod(i, period, withIds);
                    // If the window is a placeholder, the period is reset from the passed-in
                    // period's fields with no ad state; otherwise only its placeholder flag is
                    // set.
                    if (super.getWindow(period2.windowIndex, this.window).isPlaceholder()) {
                        period2.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
                    } else {
                        period2.isPlaceholder = true;
                    }
                    return period2;
                }
            };
            i++;
        }
    }

    public List getTimelineList() {
        // Arrays.asList gives a fixed-size view over the internal array rather than a copy.
        return Arrays.asList(this.timelines);
    }
}
