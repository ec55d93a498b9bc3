/*
 * Keeps a side HashMap from each key to the Node returned by the base put, so key lookups and
 * contains read this index. Only putIfAbsent and remove keep the index in step; entries added
 * through other base-map paths are not indexed here.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link ObservableMap} with additional expected methods: {@link #getEntry(Object)} and {@link #contains(Object)}.
 *
 * @param <E> the type of keys maintained by this map
 * @param <T> the type of mapped values
 */
public class EntryCache<E, T> extends ObservableMap<E, T> {
  public final HashMap<E, Node<E, T>> entries;

    public EntryCache() {
        this.entries =new HashMap<>();
    }


    @Override
    public Node<E, T> getNode(E key) {
        return entries.get(key);
    }


    public boolean contains(Object key) {
    return entries.containsKey(key);
  }


    /**
     * Returns the stored value unchanged when the key is indexed. Otherwise it stores the entry
     * via the base put, records the returned node, and returns null. A key whose value is null
     * still counts as present, because the check is on the node.
     */
    @Override
    public T putIfAbsent(E key, T entry) {
        final  Node<E,  T> cache=getNode(key);
        if (cache != null) {
            return cache.value;
        }
        entries.put(key, put(key, entry));
        return null;
    }

    @Override
    public T remove(Object key) {
        T t = super.remove(key);
        entries.remove(key);
        return t;
    }


    // Returns the entry stored before the given key, or null if the key is absent.
    public Map.Entry<E, T> getEntry(E key) {
        return contains(key) ? entries.get(key).previous : null;
    }

}
