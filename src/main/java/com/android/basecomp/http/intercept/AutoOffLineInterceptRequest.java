/*
 * Handles result code 3404. It takes the resultMsg text from the JSON response body, shows it as a
 * toast and sends the user to the login route, closing all other activities once that screen is
 * reached. The listener is told the handler has started before any of this and has finished right
 * after logout returns, whether or not navigation took place.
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

/**
 * 描述：主动下线
 *
 */

public class AutoOffLineInterceptRequest implements InterceptRequest {
    public final static String TAG = "AppRequestController";

    @Override
    public void onIntercept(int code, String msg, OnInterceptListener listener) {
        if (listener != null) {
            listener.onInterceptProcess();
        }
        // msg must be a JSON object text. When resultMsg is missing, an empty string goes on to
        // logout.
        JSONObject json = JSON.parseObject(msg);
        String resultMsg = "";

        if (json.containsKey("resultMsg")) {
            resultMsg = json.getString("resultMsg");
        }
        logout(resultMsg);

        // Called after logout returns even when logout skipped everything, so the manager's isShow
        // flag is always cleared on this path.
        if(listener != null) {
            listener.onInterceptCompile();
        }
    }

    /**
     * 注销
     */
    public void logout(String resultMsg) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();

        // Without a live top activity there is no context to navigate from, so no toast or
        // navigation happens.
        if (topActivity == null) {
            return;
        }
        if (topActivity.isDestroyed()) {
            return;
        }

        // On the login screen already, so no second navigation is started.
        if (!"LoginThirdActivity".equals(topActivity.getClass().getSimpleName())) {
            ToastUtil.showLongToast(resultMsg);
            Router.getInstance().build("/user_layer/third_logins")
                    .navigation(topActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            AppLogger.logInfo("ActivityStackManager","AutoOffLineInterceptRequest 退出的Activity");
                            // All other activities are finished only after the login route has
                            // arrived, so the user is never left with an empty stack.
                            ActivityStackManager.getInstance().finishAll();
                        }
                    });
        }
    }
}
