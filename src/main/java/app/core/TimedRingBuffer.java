/*
 * Keeps timestamped objects in a growable circular buffer ordered by time. head indexes the oldest
 * entry and size counts the entries, so slot (head + k) % capacity holds the k-th oldest. put
 * clears everything when the new timestamp is not after the newest one, doubles the arrays when
 * they are full, then appends. The poll methods remove entries from the head. The public
 * operations synchronize on the instance, and the helpers are called from inside them.
 */
package app.core;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class TimedRingBuffer {
    public int head;
    public int size;
    public long[] timestamps;
    public Object[] values;

    public TimedRingBuffer() {
        this(10);
    }

    public TimedRingBuffer(int i) {
        this.timestamps = new long[i];
        this.values = newObjectArray(i);
    }

    public static Object[] newObjectArray(int i) {
        return new Object[i];
    }

    public final void append(long j, Object obj) {
        int i = (this.head + this.size) % this.values.length;
        this.timestamps[i] = j;
        this.values[i] = obj;
        this.size++;
    }

    public final synchronized int count() {
        return this.size;
    }

    public final synchronized void put(long j, Object obj) {
        clearIfBefore(j);
        grow();
        append(j, obj);
    }

    public final synchronized Object poll() {
        return this.size == 0 ? null : removeHead();
    }

    public final synchronized Object pollUpTo(long j) {
        return drainUpTo(j, false);
    }

    public final synchronized Object pollUpToForced(long j) {
        return drainUpTo(j, true);
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill(this.values, null);
    }

    public final void clearIfBefore(long j) {
        if (this.size > 0) {
            // Index of the newest entry. For example, head 8, size 3 and capacity 10 give (8 + 3 -
            // 1) % 10 = 0.
            if (j <= this.timestamps[((this.head + this.size) - 1) % this.values.length]) {
                clear();
            }
        }
    }

    public final void grow() {
        // Doubling unrolls the ring. Entries from head to the array end are copied first, then the
        // wrapped part from index 0, so time order is kept and head resets to 0.
        if (this.size >= this.values.length) {
            int length = this.values.length * 2;
            long[] jArr = new long[length];
            Object[] newObjectArray = newObjectArray(length);
            int length2 = this.values.length - this.head;
            System.arraycopy(this.timestamps, this.head, jArr, 0, length2);
            System.arraycopy(this.values, this.head, newObjectArray, 0, length2);
            if (this.head > 0) {
                System.arraycopy(this.timestamps, 0, jArr, length2, this.head);
                System.arraycopy(this.values, 0, newObjectArray, length2, this.head);
            }
            this.timestamps = jArr;
            this.values = newObjectArray;
            this.head = 0;
        }
    }

    /**
     * Removes entries up to the one closest to j and returns the last one removed. Entries at or
     * before j are always removed. With z false, the first later entry is also removed when it is
     * nearer to j than the previous removal, or when nothing was removed yet. With z true, later
     * entries stay. For timestamps 10, 20, 30: j = 22 returns 20 and keeps 30; j = 27 returns 30;
     * forced with j = 5 returns null.
     */
    public final Object drainUpTo(long j, boolean z) {
        Object obj = null;
        long previousTimeDiff = Long.MAX_VALUE;
        while (this.size > 0) {
            long timeDiff = j - this.timestamps[this.head];
            if (timeDiff < 0 && (z || (-timeDiff) >= previousTimeDiff)) {
                break;
            }
            obj = removeHead();
            previousTimeDiff = timeDiff;
        }
        return obj;
    }

    public final Object removeHead() {
        Assertions.checkState(this.size > 0);
        Object obj = this.values[this.head];
        // Clears the slot so the buffer no longer holds a reference to the removed object.
        this.values[this.head] = null;
        this.head = (this.head + 1) % this.values.length;
        this.size--;
        return obj;
    }
}
