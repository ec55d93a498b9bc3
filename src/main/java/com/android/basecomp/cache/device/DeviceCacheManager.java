/*
 * Caches the play screen's settings for the cloud phone. cacheQuailty stores the picture quality
 * under the key that the play managers' getVideoQuailty reads from SpCache. Written from its
 * callers.
 */
package com.android.basecomp.cache.device;

import com.android.basecomp.application.AppStartHelper;

import brivitor.netlibrary.cache.SpCache;

public class DeviceCacheManager {

    private static final String KEY_VIDEO_QUAILTY = "video_quailty_tag";

    private static final DeviceCacheManager INSTANCE = new DeviceCacheManager();

    public static DeviceCacheManager getInstance() {
        return INSTANCE;
    }

    public void cacheQuailty(int quailty) {
        SpCache.getInstance(AppStartHelper.INSTANCE.getApplication()).putInt(KEY_VIDEO_QUAILTY, quailty);
    }
}
