/*
 * Declares a single-method callback that receives a raw List once it is ready.
 */
package app.core;

import java.util.List;

public interface RoomListCallback {
    void onListReady(List list);
}
