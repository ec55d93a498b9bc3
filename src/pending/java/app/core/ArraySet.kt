/*
 * Lookups for a store that keeps entries sorted by hash in parallel hashes and array arrays, with
 * equal hashes kept next to each other.
 */
package app.core

import java.util.ConcurrentModificationException

internal fun HashedArrayStore.allocArrays(size: Int) {
	hashes = IntArray(size)
	array = arrayOfNulls<Any>(size)
}

/**
 * An index error means size and hashes disagree, so it is reported as a concurrent modification.
 */
internal fun HashedArrayStore.binarySearchHashes(hash: Int): Int {
	try {
		val resultHashes = hashes
		val resultSize = size
		return ContainerHelpers.binarySearch(resultHashes, resultSize, hash)
	} catch (error: IndexOutOfBoundsException) {
		throw ConcurrentModificationException()
	}
}

internal val HashedArrayStore.indexNull: Int
	get() {
		// Null is looked up with hash 0.
		return indexOfKey(null, 0)
	}

/**
 * Returns the key's index, or the inverse of an insert point. Example: hash found at 3, equal
 * hashes at 4 and 5, no equal key: end reaches 6 and the result is inv(6) = -7.
 */
internal fun HashedArrayStore.indexOfKey(key: Any?, hash: Int): Int {
	val count = size
	if (count == 0) {
		return -1
	}
	val index = binarySearchHashes(hash)
	if (index < 0) {
		return index
	}
	if (key == array[index]) {
		return index
	}
	// Entries with the same hash sit next to each other: scan forward, then backward
	var end = index + 1
	while (true) {
		if (end >= count || hashes[end] != hash) {
			break
		}
		if (key == array[end]) {
			return end
		}
		end += 1
	}
	var start = index - 1
	while (true) {
		if (start < 0 || hashes[start] != hash) {
			break
		}
		if (key == array[start]) {
			return start
		}
		start = start + -1
	}
	return end.inv()
}
