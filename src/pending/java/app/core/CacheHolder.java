/*
 * Holds two task queues, a view-tag sparse array and a session tracker. All are final and created
 * with the holder, so each instance owns its own set.
 */
package app.core;

import android.util.SparseArray;

public class CacheHolder {
    public final TaskQueue cacheQueue = new TaskQueue();
    public final SparseArray viewTags = new SparseArray<>();
    public final SessionTracker sessionTracker = new SessionTracker();
    public final TaskQueue secondaryQueue = new TaskQueue();

}
