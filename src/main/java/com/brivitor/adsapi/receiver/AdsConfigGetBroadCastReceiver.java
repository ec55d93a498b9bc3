/*
 * Broadcast receiver that, on every delivery, refreshes both the ad configuration and the pad
 * activity configuration through their manager singletons.
 */
package com.brivitor.adsapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.adsapi.manager.AdsConfigManager;
import com.brivitor.adsapi.manager.PadActivityConfigManager;
import com.brivitor.aop.util.LoggerDebug;

/**
 * 广告配置获取广播
 */

public class AdsConfigGetBroadCastReceiver extends BroadcastReceiver {
    /**
     * Action string for senders; onReceive does not inspect the intent, so any broadcast routed
     * here triggers both refreshes.
     */
    public static final String ACTION = "ads_config_receiver";
    private static final String TAG = "AdsConfigGetBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerDebug.i(TAG, "AdsConfigGetBroadCastReceiver onReceive");
        AdsConfigManager.getInstance().getAdsConfig("");
        PadActivityConfigManager.getInstance().getConfig(null);

    }
}
