/*
 * What the map screen hears from its place search and coordinate lookup (PlacesSearchHelper,
 * CoordinateLocator): onActionStarted when a search or a checked lookup starts, onRequestSent when
 * its request goes out, onActionEnded when a search has answered or the coordinates are rejected,
 * and onResultAction with 0 and the address, or -1 and the error, when a lookup or search is over.
 */
package app.core;

public interface LocationSearchCallbacks {
    void onRequestSent();

    void onActionEnded();

    void onResultAction(int type, String data);

    void onActionStarted();
}
