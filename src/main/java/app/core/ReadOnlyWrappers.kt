/*
 * copyUnmodifiableSet wraps a fresh copy, so later changes to the source set do not show through,
 * whereas copyUnmodifiableMap wraps the given map itself, so its changes still do.
 */
package app.core

import java.util.Collections

object ReadOnlyWrappers {
    fun <T> copyUnmodifiableSet(set: Set<T>): Set<T> {
        return Collections.unmodifiableSet(set.toSet())
    }

    fun <K, V> copyUnmodifiableMap(map: Map<K, V>): Map<K, V> {
        return Collections.unmodifiableMap(map)
    }
}
