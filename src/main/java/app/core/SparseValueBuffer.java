/*
 * Holds values keyed by a non-decreasing int time in a SparseArray and passes every value it
 * discards or replaces to a ValueConsumer. Callers append in time order, look up the value in
 * force at a time through getValue, and drop entries with flush, drainAfter or drainBefore. A
 * cursor remembers the index of the last lookup so nearby queries move only a few steps; -1 marks
 * a buffer that has been reset.
 */
package app.core;

import androidx.media3.common.util.Assertions;

import android.util.SparseArray;

public final class SparseValueBuffer {
    public final ValueConsumer consumer;
    public final SparseArray values;
    /**
     * Index of the last getValue hit, or -1 after construction, flush, or a drainAfter that
     * empties the buffer.
     */
    public int cursor;

    public SparseValueBuffer(ValueConsumer valueConsumer) {
        this.values = new SparseArray();
        this.consumer = valueConsumer;
        this.cursor = -1;
    }

    public void append(int timeUs, Object value) {
        if (this.cursor == -1) {
            Assertions.checkState(this.values.size() == 0);
            this.cursor = 0;
        }
        if (this.values.size() > 0) {
            int lastTimeUs = this.values.keyAt(this.values.size() - 1);
            Assertions.checkArgument(timeUs >= lastTimeUs);
            // An equal time replaces the previous entry, so the old value goes to the consumer
            // before the new one takes its key.
            if (lastTimeUs == timeUs) {
                this.consumer.accept(this.values.valueAt(this.values.size() - 1));
            }
        }
        this.values.append(timeUs, value);
    }

    public void flush() {
        for (int i = 0; i < this.values.size(); i++) {
            this.consumer.accept(this.values.valueAt(i));
        }
        this.cursor = -1;
        this.values.clear();
    }

    public void drainAfter(int timeUs) {
        // Walks back from the newest entry, passing out and removing every entry later than
        // timeUs, then clamps the cursor to the new last index.
        for (int i = this.values.size() - 1; i >= 0 && timeUs < this.values.keyAt(i); i--) {
            this.consumer.accept(this.values.valueAt(i));
            this.values.removeAt(i);
        }
        this.cursor = this.values.size() > 0 ? Math.min(this.cursor, this.values.size() - 1) : -1;
    }

    public void drainBefore(int timeUs) {
        int i = 0;
        while (i < this.values.size() - 1 && timeUs >= this.values.keyAt(i + 1)) {
            this.consumer.accept(this.values.valueAt(i));
            this.values.removeAt(i);
            if (this.cursor > 0) {
                this.cursor--;
            }
        }
    }

    public Object getValue(int timeUs) {
        if (this.cursor == -1) {
            this.cursor = 0;
        }
        // Moves the cursor back while the query is earlier than its entry, then forward while the
        // next entry has already started, so the result is the last entry at or before timeUs, or
        // the first entry if timeUs precedes them all; e.g. times 0, 10, 20 and timeUs 15 give
        // index 1.
        while (this.cursor > 0 && timeUs < this.values.keyAt(this.cursor)) {
            this.cursor--;
        }
        while (this.cursor < this.values.size() - 1 && timeUs >= this.values.keyAt(this.cursor + 1)) {
            this.cursor++;
        }
        return this.values.valueAt(this.cursor);
    }

    public Object latest() {
        return this.values.valueAt(this.values.size() - 1);
    }

    public boolean isEmpty() {
        return this.values.size() == 0;
    }
}
