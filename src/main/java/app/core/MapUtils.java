/*
 * Null-tolerant emptiness checks for maps: a null map counts as empty, so it is never "not empty".
 */
package app.core;

import java.util.Map;

public abstract class MapUtils {
    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }
}
