/*
 * A small pool of TreeMaps for request signing: acquire hands out an empty map, release clears it
 * and keeps it for the next request.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.TreeMap;

public final class TreeMapPool {
    private static final TreeMapPool INSTANCE = new TreeMapPool();
    private static final int MAX_POOLED = 8;

    private final ArrayDeque<TreeMap<String, String>> pool = new ArrayDeque<>();

    public static TreeMapPool getInstance() {
        return INSTANCE;
    }

    public synchronized TreeMap<String, String> acquire() {
        TreeMap<String, String> map = pool.poll();
        return map != null ? map : new TreeMap<>();
    }

    public synchronized void release(TreeMap<String, String> map) {
        map.clear();
        if (pool.size() < MAX_POOLED) {
            pool.push(map);
        }
    }
}
