/*
 * Reads the Google advertising ID and the Adjust attribution asynchronously and stores both in
 * UserPropertyManager. setAdIdConfig asks Adjust for the ad ID and requests attribution from
 * inside that callback. As a result, attribution is only read after the ad ID has arrived and been
 * saved. The class is a lazily created singleton that holds no state of its own.
 */
package com.brivitor.adjust.config;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnGoogleAdIdReadListener;
import app.core.UserPropertyManager;
import brivitor.netlibrary.utils.LoggUtils;

public class AdjustConfigManager {

    public static final String TAG = "AdjustConfigManager";
    private static AdjustConfigManager instance;

    private AdjustConfigManager() {
    }

    public static AdjustConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdjustConfigManager.class) {
                if (instance == null) {
                    instance = new AdjustConfigManager();
                }
            }
        }
        return instance;
    }


    public void setAdIdConfig(Context context) {

        // Returns at once; both values are stored later from the callbacks, so they cannot be read
        // straight after this call.
        Adjust.getGoogleAdId(context, new OnGoogleAdIdReadListener() {
            @Override
            public void onGoogleAdIdRead(final String googleAdId) {
                LoggUtils.i(TAG, "谷歌ads Id：" + googleAdId);
                UserPropertyManager.getInstance().setGpsAdId(googleAdId);
                Adjust.getAttribution(new OnAttributionReadListener() {
                    @Override
                    public void onAttributionRead(AdjustAttribution attribution) {
                        // Stays empty when attribution is null, so setAdId is still called in that
                        // case.
                        String adId = "";
                        if (attribution != null) {
                            adId = attribution.fbInstallReferrer;
                        }
                        LoggUtils.i(TAG, "AdjustAttribution：" + attribution);
                        LoggUtils.i(TAG, "adId：" + adId);
                        UserPropertyManager.getInstance().setAdId(adId);
                    }
                });
            }
        });

    }
}
