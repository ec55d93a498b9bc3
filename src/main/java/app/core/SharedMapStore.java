/*
 * Holds one process-wide static map. replaceAll clears it before copying the given entries, and
 * getCache returns the live map itself.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class SharedMapStore {
    public static Map cacheMap = new HashMap();

    public static void replaceAll(Map map) {
        cacheMap.clear();
        cacheMap.putAll(map);
    }

    public static Map<String, String> getCache() {
        return cacheMap;
    }
}
