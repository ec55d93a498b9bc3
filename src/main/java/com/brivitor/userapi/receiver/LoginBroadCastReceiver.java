/*
 * On a login broadcast, reloads the pad activity configuration, the activity ads config and the
 * client config, then refreshes push registration for the new user. refreshPushInfo can also be
 * called on its own whenever the user changes.
 */
package com.brivitor.userapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.basecomp.config.BriviTorConfigRequestManager;

import app.core.AdsConfigManager;
import app.core.AppLogger;
import app.core.NotificationDispatcher;
import app.core.PadAdsManager;

public class LoginBroadCastReceiver extends BroadcastReceiver {

    public static final String TAG = "LoginBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.log(TAG, "onReceive 用户登录成功");
        AdsConfigManager.getInstance().loadPadActivityConfig("");
        PadAdsManager.getInstance().requestActivityConfig(null);
        BriviTorConfigRequestManager.getInstance().getConfig(context, "", null);
        // 用户登录后刷新推送信息
        refreshPushInfo(context);
    }

    /**
     * 用户上下线变更后刷新推送信息
     */
    public final void refreshPushInfo(Context context) {
        // The dispatcher's getInstance and refreshUserPushInfo(Context) are looked up and called
        // by reflection. Any Throwable, such as a missing method or a failure inside the refresh,
        // is only logged, so onReceive never throws from this step.
        try {
            Class<?> owner = NotificationDispatcher.class;
            java.lang.reflect.Method getInstance = owner.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            java.lang.reflect.Method refresh = owner.getMethod("refreshUserPushInfo", Context.class);
            refresh.invoke(instance, context);
        } catch (Throwable t) {
            AppLogger.log(TAG, "refreshPushInfoOnUserChanged error:" + t.getMessage());
        }
    }
}
