/*
 * The app's one SharedPreferences cache (file "sp_cache"), shared by all modules.
 */
package com.android.basecomp.cache;

import com.android.baselibrary.cache.BaseSPCacheManager;

public class SPCacheManager extends BaseSPCacheManager {
    private static final SPCacheManager INSTANCE = new SPCacheManager();

    public static SPCacheManager getInstance() {
        return INSTANCE;
    }
}
