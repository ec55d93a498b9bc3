/*
 * A growable list backed by an object array. The first size slots of elements hold the items, and
 * the array grows by about half when it is full. Every change calls ensureMutable from the base
 * class first, which receives the boolean given to the constructor. Each successful change also
 * increments modCount.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends MutableListBase implements RandomAccess {
    /**
     * A shared zero-capacity instance built with false as the base-class flag, returned by
     * emptyList.
     */
    public static final ProtoArrayList EMPTY = new ProtoArrayList(createArray(0), 0, false);
    public Object[] elements;
    public int size;

    public ProtoArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.size = i;
    }

    public static Object[] createArray(int i) {
        return new Object[i];
    }

    public static ProtoArrayList emptyList() {
        return EMPTY;
    }

    @Override // app.core.MutableListBase
    public boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // New capacity is size*3/2+1, so 0 grows to 1, 4 grows to 7 and 10 grows to 16. The +1
            // keeps a zero-length array from staying at zero.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int index = this.size;
        this.size = index + 1;
        objArr2[index] = obj;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public ProtoArrayList mutableCopyWithCapacity(int i) {
        // The capacity must be at least size, or an IllegalArgumentException is thrown. Extra
        // slots are null-padded by Arrays.copyOf, and the copy is built with true as its
        // base-class flag.
        if (i >= this.size) {
            return new ProtoArrayList(Arrays.copyOf(this.elements, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int currentSize = this.size;
        // Removing the last item needs no shift. Otherwise, for size 5 and index 1, the 3 items
        // after it move one slot left.
        if (i < currentSize - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object previous = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void add(int i, Object obj) {
        ensureMutable();
        // Valid insertion indexes run from 0 to size inclusive, so index == size appends. A
        // negative or larger index falls through to the exception below.
        if (i >= 0) {
            int currentSize = this.size;
            if (i <= currentSize) {
                Object[] objArr = this.elements;
                if (currentSize < objArr.length) {
                    // There is spare capacity, so the tail from index i moves right by one in
                    // place. Nothing moves when i equals size.
                    System.arraycopy(objArr, i, objArr, i + 1, currentSize - i);
                } else {
                    // Grow by half and leave a gap at the insertion index
                    Object[] createArray = createArray(((currentSize * 3) / 2) + 1);
                    System.arraycopy(this.elements, 0, createArray, 0, i);
                    System.arraycopy(this.elements, i, createArray, i + 1, this.size - i);
                    this.elements = createArray;
                }
                this.elements[i] = obj;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }
}
