/*
 * Builds a map from six key/value pairs by wrapping each pair in an AbstractMap.SimpleEntry, in
 * argument order, and passing the six entries to Map.ofEntries. How duplicate or null keys
 * are handled is decided there.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapUtil {
    public static Map mapOf(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3, Object k4, Object v4, Object k5, Object v5, Object k6, Object v6) {
        Map.Entry[] entryArr = {new AbstractMap.SimpleEntry(k1, v1), new AbstractMap.SimpleEntry(k2, v2), new AbstractMap.SimpleEntry(k3, v3), new AbstractMap.SimpleEntry(k4, v4), new AbstractMap.SimpleEntry(k5, v5), new AbstractMap.SimpleEntry(k6, v6)};
        return Map.ofEntries(entryArr);
    }
}
