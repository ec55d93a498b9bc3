/*
 * Reuses the key-sorted maps that GlobalApiParamInterceptor fills for each request's signature:
 * acquire hands out an empty map, release takes it back.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.TreeMap;

public class TreeMapPool {
    private static final int MAX_POOLED = 8;
    private static final TreeMapPool INSTANCE = new TreeMapPool();
    private final ArrayDeque<TreeMap<String, String>> pool = new ArrayDeque<>();

    public static TreeMapPool getInstance() {
        return INSTANCE;
    }

    public synchronized TreeMap<String, String> acquire() {
        TreeMap<String, String> map = pool.poll();
        return map != null ? map : new TreeMap<>();
    }

    public synchronized void release(TreeMap<String, String> map) {
        if (map == null) return;
        map.clear();
        if (pool.size() < MAX_POOLED) {
            pool.push(map);
        }
    }
}
