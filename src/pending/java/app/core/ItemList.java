/*
 * Holds a raw ArrayList and hands its last element, when present, to ItemHandler.handle.
 */
package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ItemList {

    public final ArrayList items = new ArrayList();

    public final void processLast() {
        int lastIndex = CollectionsKt.getLastIndex(items);
        // getLastIndex gives -1 for an empty list, so nothing is handled then.
        if (-1 < lastIndex) {
            ItemHandler.handle(items.get(lastIndex));
            // not expected to be reached after handling the last item
            throw null;
        }
    }
}
