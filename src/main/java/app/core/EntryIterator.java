/*
 * Wraps another iterator and hands its elements back typed as Map.Entry, passing hasNext and
 * remove straight through to the wrapped iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public class EntryIterator implements Iterator {
    public Iterator delegate;

    public EntryIterator(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public Map.Entry next() {
        // The cast throws ClassCastException if the wrapped iterator yields anything other than a
        // Map.Entry; the getValue result on the next line is discarded.
        Map.Entry entry = (Map.Entry) this.delegate.next();
        entry.getValue();
        return entry;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
