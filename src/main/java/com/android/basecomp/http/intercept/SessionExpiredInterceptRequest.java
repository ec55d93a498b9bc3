/*
 * Handles session expiry, code -9999: it clears all stored user data, then returns the user to the
 * login route. The data is cleared before msg is parsed, so the session is wiped even if the rest
 * fails. The listener is told the handler has started at entry and has finished after logout
 * returns. Navigation to the login route finishes every other activity once that screen is
 * reached.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.ActivityStackManager;
import app.core.AppLogger;
import app.core.Router;
import app.core.ToastUtil;
import app.core.UserSessionManager;

/**
 * 描述：session过期
 */

public class SessionExpiredInterceptRequest implements InterceptRequest {
    @Override
    public void onIntercept(int code, String msg, OnInterceptListener listener) {
        if (listener != null) {
            listener.onInterceptProcess();
        }
        UserSessionManager.getInstance().clearAllUserData();

        JSONObject json = JSON.parseObject(msg);
        // Used only for the toast, which is shown only when the top activity is not already the
        // login screen.
        String resultMsg = "";
        if (json.containsKey("resultMsg")) {
            resultMsg = json.getString("resultMsg");
        }
        logout(resultMsg);
        if (listener != null) {
            listener.onInterceptCompile();
        }
    }

    /**
     * 注销
     */
    public void logout(String resultMsg) {
        // When the stack holds more than one activity and includes MainActivity, those activities
        // are finished before the top activity is chosen. The login route therefore opens from
        // whatever activity remains.
        if (ActivityStackManager.getInstance().getActivities().size() > 1
                && ActivityStackManager.getInstance().hasActivity("MainActivity")) {
            ActivityStackManager.getInstance().finishActivitiesContaining("MainActivity");
        }

        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        // With no live activity the login route is still opened, using no activity context and
        // showing no toast.
        if (topActivity == null) {
            Router.getInstance().build("/user_layer/third_logins").navigation();
            return;
        }

        if (topActivity.isDestroyed()) {
            Router.getInstance().build("/user_layer/third_logins").navigation();
            return;
        }

        // Already on the login screen, so no toast and no second navigation.
        if (!"LoginThirdActivity".equals(topActivity.getClass().getSimpleName())) {
            ToastUtil.showLongToast(resultMsg);
            Router.getInstance().build("/user_layer/third_logins")
                    .navigation(topActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            AppLogger.logInfo("ActivityStackManager","SessionExpiredInterceptRequest 退出的Activity");
                            ActivityStackManager.getInstance().finishAll();
                        }
                    });
        }

    }
}
