/*
 * Lazily created singleton giving typed reads of persisted config values by key; each getter
 * passes the caller's default straight through to the store.
 */
package com.android.basecomp.config;

import app.core.MmkvStore;

public class BriviTorConfigManager {

    private static volatile BriviTorConfigManager instance;

    public static BriviTorConfigManager getInstance() {
        if (instance == null) {
            synchronized (BriviTorConfigManager.class) {
                if (instance == null) {
                    instance = new BriviTorConfigManager();
                }
            }
        }
        return instance;
    }

    private BriviTorConfigManager() {

    }

    public long getConfig(String key, long defaultV) {
        return MmkvStore.getLong2(key,defaultV);
    }

    /**
     * True when the stored string equals defaultV; if the store returns the default for a missing
     * key, an unset key also yields true, e.g. isClose("k", "0") with k unset.
     */
    public boolean isClose(String key, String defaultV) {
        return MmkvStore.getString2(key, defaultV).equals(defaultV);
    }

    public boolean isOpen(String key, String defaultV) {
        return MmkvStore.getString2(key, defaultV).equals(defaultV);
    }

    public int getInt(String key, int defaultV) {
        return MmkvStore.getInt2(key,defaultV);
    }


    public String getConfig(String key, String defaultV) {
        return MmkvStore.getString2(key, defaultV);
    }


}
