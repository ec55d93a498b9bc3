/*
 * Keeps screen bitmaps in one process-wide LRU map keyed by string and sized in kilobytes of pixel
 * data. getInstance builds the single cache lazily. Its constructor checks the device class once
 * and hooks memory callbacks so that low memory empties the map. On low-end devices nothing is
 * stored or returned. Entries record when they were stored so isExpired can compare their age with
 * a caller's TTL.
 */
package app.core;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;

import com.android.basecomp.application.AppStartHelper;

/**
 * Shared LRU cache for screen-level bitmaps. It is emptied under memory pressure
 * and stays unused on low-end devices.
 */
public class ScreenBitmapCache {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built cache.
     */
    public static volatile ScreenBitmapCache instance;
    public final LruCache<String, CacheEntry> bitmapCache;
    public final boolean isLowEnd;

    public static class CacheEntry {
        public final Bitmap bitmap;
        public final long timestamp;

        public CacheEntry(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.timestamp = SystemClock.elapsedRealtime();
        }
    }

    public ScreenBitmapCache() {
        isLowEnd = isLowEndDevice();
        // Capacity is 24 * 1024 units, and sizeOf counts kilobytes, so about 24 MB of pixels fit
        // before the least recently used entry is evicted.
        bitmapCache = new LruCache<String, CacheEntry>(24 * 1024) {
            @Override
            public int sizeOf(String key, CacheEntry entry) {
                if (entry == null || entry.bitmap == null) {
                    return 0;
                }
                // A 100x100 ARGB_8888 bitmap is 40000 bytes, which counts as 39; a bitmap under 1
                // KB still counts as 1.
                return Math.max(1, entry.bitmap.getByteCount() / 1024);
            }
        };

        try {
            Application app = AppStartHelper.INSTANCE.getApplication();
            app.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                    evictAll("onLowMemory");
                }

                @Override
                public void onTrimMemory(int level) {
                    // Fires for TRIM_MEMORY_UI_HIDDEN and every higher level; lower running-state
                    // levels leave the cache intact.
                    if (level >= TRIM_MEMORY_UI_HIDDEN) {
                        evictAll("onTrimMemory level=" + level);
                    }
                }
            });
        } catch (Throwable t) {
            // A failed registration is only logged, and the cache then is never emptied by memory
            // callbacks.
            Log.e("cashier_log", "ScreenBitmapCache registerComponentCallbacks failed: " + t.getMessage());
        }
    }

    public final void evictAll(String reason) {
        // Read before eviction; LruCache.size() sums sizeOf values, so this logs kilobytes, not
        // entries.
        int size = bitmapCache.size();
        bitmapCache.evictAll();
        Log.i("cashier_log", "ScreenBitmapCache evicted on " + reason + ", freedEntries=" + size);
    }

    public static ScreenBitmapCache getInstance() {
        if (instance == null) {
            synchronized (ScreenBitmapCache.class) {
                if (instance == null) {
                    instance = new ScreenBitmapCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a cached bitmap for the key, or null if not present.
     * The cached bitmap must not be recycled by the caller.
     */
    public Bitmap getBitmap(String key) {
        if (isLowEnd || key == null) {
            return null;
        }
        CacheEntry entry = bitmapCache.get(key);
        return entry != null ? entry.bitmap : null;
    }

    /**
     * Stores a bitmap for the key. The caller must not recycle the bitmap
     * after passing it to the cache.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        if (isLowEnd) return;
        if (key == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmapCache.put(key, new CacheEntry(bitmap));
    }

    public boolean isExpired(String key, long ttlMs) {
        if (key == null) {
            return true;
        }
        // Ignores isLowEnd, but low-end devices never store anything, so there it always returns
        // true; the get also marks the entry recently used.
        CacheEntry entry = bitmapCache.get(key);
        if (entry == null || entry.bitmap == null || entry.bitmap.isRecycled()) {
            return true;
        }
        // Example: an entry stored 6000 ms ago with ttlMs 5000 gives 6000 > 5000, so it is
        // expired; at exactly 5000 ms it is not.
        return SystemClock.elapsedRealtime() - entry.timestamp > ttlMs;
    }

    public static boolean isLowEndDevice() {
        try {
            android.app.Application app = AppStartHelper.INSTANCE.getApplication();
            return app != null && DeviceInfo.isLowEnd(app);
        } catch (Throwable t) {
            Log.e("cashier_log", "ScreenBitmapCache low-end check failed: " + t.getMessage());
            // A failure counts as not low-end, so caching stays enabled.
            return false;
        }
    }

    /** Evicts every cached entry. */
    public void clear() {
        evictAll("clear");
    }
}
