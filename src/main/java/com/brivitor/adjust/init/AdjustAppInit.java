/*
 * Configures and starts the Adjust SDK at application start-up. Debug builds use the sandbox
 * environment with verbose logging, and other builds use production with logging suppressed. The
 * app token depends on whether the channel is Google Play, and attribution changes are only
 * logged. After initSdk, the ad-id setup is handed to AdjustConfigManager.
 */
package com.brivitor.adjust.init;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.base.BaseAppInit;
import com.android.baselibrary.utils.DeviceUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.adjust.config.AdjustConfigManager;

public class AdjustAppInit implements BaseAppInit {
    public static final String TAG = "AdjustAppInit";

    @Override
    public boolean onInitCreate(Application application) {
        String environment = DeviceUtils.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        // app_token 是 adjust 后台分配
        String token = ChannelManager.getInstance().isGooglePlay()?"YOUR_ADJUST_APP_TOKEN_GOOGLE":"YOUR_ADJUST_APP_TOKEN";
        AdjustConfig config = new AdjustConfig(application, token, environment);

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                LoggUtils.i(TAG, "Adjust Config：" + adjustAttribution);
            }
        });

        // Adjust 日志级别
        LogLevel logLevel = DeviceUtils.isDebug() ? LogLevel.VERBOSE : LogLevel.SUPPRESS;
        // Every setting is applied to config before initSdk receives it.
        config.setLogLevel(logLevel);

        Adjust.initSdk(config);
        LoggUtils.i(TAG, "Adjust sdk init success");

        // Called only after initSdk, so the ad-id setup follows SDK start-up.
        AdjustConfigManager.getInstance().setAdIdConfig(application);

        // Both hooks return false, and onInitTerminal does no work.
        return false;
    }

    @Override
    public boolean onInitTerminal(Application application) {
        return false;
    }
}
