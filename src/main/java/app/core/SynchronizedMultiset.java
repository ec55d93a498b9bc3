/*
 * Thread-safe multiset that counts how many times each element was added. Every change runs under
 * one lock and replaces the element list and the distinct-element set with new unmodifiable
 * copies. As a result, iterator and elementSet return snapshots that later changes never alter.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a multiset which could add or remove item to collection
 */
public final class SynchronizedMultiset<E> implements Iterable<E> {

    private final Object lock = new Object();
    private final Map<E, Integer> counts = new HashMap<E, Integer>();
    /**
     * Replaced as a whole and never changed in place, so a reader keeps whatever instance it got.
     */
    private Set<E> uniqueElements = Collections.emptySet();
    private List<E> elements = Collections.emptyList();

    public void add(E element) {
        synchronized (lock) {
            List<E> newElements = new ArrayList<E>(elements);
            newElements.add(element);
            elements = Collections.unmodifiableList(newElements);
            Integer oldCount = counts.get(element);
            if (oldCount == null) {
                Set<E> newElementsSet = new HashSet<E>(uniqueElements);
                newElementsSet.add(element);
                uniqueElements = Collections.unmodifiableSet(newElementsSet);
            }
            // The list keeps insertion order with duplicates: adding a, b, a gives [a, b, a],
            // count(a) = 2 and elementSet {a, b}.
            counts.put(element, (oldCount != null? 1 + oldCount : 1));
        }
    }

    public void remove(E element) {
        synchronized (lock) {
            Integer oldCount = counts.get(element);
            // Removing an element that was never added does nothing.
            if (oldCount == null)
                return;
            List<E> newElements = new ArrayList<E>(elements);
            // Only the first occurrence is removed from the list; the element leaves the set only
            // when its count falls from 1 to 0.
            newElements.remove(element);
            elements = Collections.unmodifiableList(newElements);
            if (oldCount == 1) {
                counts.remove(element);
                Set<E> newElementsSet = new HashSet<E>(uniqueElements);
                newElementsSet.remove(element);
                uniqueElements = Collections.unmodifiableSet(newElementsSet);
            } else
                counts.put(element, oldCount - 1);
        }
    }

    public int count(E element) {
        synchronized (lock) {
            return counts.containsKey(element) ? counts.get(element) : 0;
        }
    }

    public Set<E> elementSet() {
        synchronized (lock) {
            return uniqueElements;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return elements.iterator();
        }
    }

}
