/*
 * Reads a paged snapshot. containsEntry checks that a page and an item both exist. collectRange
 * walks from start toward end, adding one item per page step, and returns null if any step finds
 * no page or no fitting key. shouldLoadPage decides from migration settings and page numbers.
 */
package app.core

internal fun TableSnapshot.containsEntry(pageOffset: Int, itemIndex: Int): Boolean {
    return pages.containsKey(pageOffset) &&
        pages[pageOffset]?.containsKey(itemIndex) == true
}

internal fun TableSnapshot.collectRange(start: Int, end: Int): List<Any>? {
    // When start equals end there is nothing to walk, so the result is an empty list rather than
    // null.
    if (start == end) {
        return emptyList()
    }

    val ascending = end > start
    return collectItems(this, mutableListOf(), ascending, start, end)
}

fun collectItems(
    snapshot: TableSnapshot,
    list: MutableList<Any>,
    ascending: Boolean,
    start: Int,
    end: Int
): List<Any>? {
    var current = start

    while (if (ascending) {
            current < end
        } else {
            current > end
        }
    ) {
        val page = (if (ascending) {
            snapshot.forwardPage(current)
        } else {
            snapshot.backwardPage(current)
        }) ?: return null

        val data = page.first
        var nextKey = current
        var found = false

        for (key in page.second) {
            // Takes the first key, in page order, that lies in (current, end] going up or [end,
            // current) going down. Keys never pass end, so the walk stops exactly at end. For
            // example, walking up from 0 to 3 with keys [2,5] picks 2.
            if (if (ascending) current + 1 <= key && key <= end else end <= key && key < current) {
                // The non-null assertion throws if the chosen key has no data in the page.
                list.add(data[key]!!)
                nextKey = key
                found = true
                break
            }
        }

        if (!found) {
            return null
        }

        current = nextKey
    }

    return list
}

internal fun DatabaseConfiguration.shouldLoadPage(oldMaxPage: Int, newMaxPage: Int): Boolean {
    // Returns false when the old value exceeds the new one and migration is required. Otherwise it
    // returns true only if multiInstanceEnabled is set and oldMaxPage is not in
    // migrationNotRequiredFrom. For example, old 2, new 3 and a blocked set {2} give false.
    if (oldMaxPage <= newMaxPage || !this.requireMigration) {
        val blocked = this.migrationNotRequiredFrom
        return this.multiInstanceEnabled && (blocked == null || !blocked.contains(oldMaxPage))
    }
    return false
}
