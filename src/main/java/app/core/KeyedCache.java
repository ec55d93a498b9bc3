/*
 * Keeps values by key together with a key order, guarded by one lock.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class KeyedCache {
    public final HashMap valueMap = new HashMap(50);
    public final LinkedHashMap orderKeys = new LinkedHashMap(50);
    /**
     * Null keys or values are ignored. Removing and re-adding the key moves it to the end of
     * orderKeys, so the newest write is always last. Both maps are changed under the valueMap lock
     * so they stay in step.
     */
    public final void put(Object key, Object value) {
        if (key == null || value == null) {
            return;
        }
        synchronized (this.valueMap) {
            this.orderKeys.remove(key);
            this.orderKeys.put(key, null);
            this.valueMap.put(key, value);
        }
    }

    public final void remove(Object key) {
        if (key == null) {
            return;
        }
        synchronized (this.valueMap) {
            this.orderKeys.remove(key);
            this.valueMap.remove(key);
        }
    }
}
