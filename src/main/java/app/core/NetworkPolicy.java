/*
 * Cache flags are distinct bits that callers OR into an int; e.g. conf 5 (NO_CACHE|OFFLINE) gives
 * isOffline true, allowsCache false and allowsStore true.
 */
package app.core;

public enum NetworkPolicy {

    /**
     * 不缓存
     */
    NO_CACHE(1 << 0),
    /**
     * 不存储
     */
    NO_STORE(1 << 1),
    /**
     * 离线缓存
     */
    OFFLINE(1 << 2);
    final int index;

    NetworkPolicy(int index) {
        this.index = index;
    }

    public static boolean isOffline(int conf) {
        return (conf & OFFLINE.index) != 0;
    }

    public static boolean allowsCache(int conf) {
        return (conf & NO_CACHE.index) == 0;
    }

    public static boolean allowsStore(int conf) {
        return (conf & NO_STORE.index) == 0;
    }

}
