/*
 * Handles result code 3401 by showing the server message and opening the email verification route
 * with the user's email as an argument. The listener is told the handler has started at entry and
 * has finished before navigation, so the manager's flag is already clear while the user verifies.
 * A new verification screen is opened only when the top activity is not already that screen.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.ActivityStackManager;
import app.core.Router;
import app.core.SystemLog;
import app.core.ToastUtil;

/**
 * description：跳转安全验证的3401
 */

public class SatefyVerInterceptRequest implements InterceptRequest {
    @Override
    public void onIntercept(int code, String msg, OnInterceptListener listener) {
        if (listener != null) {
            listener.onInterceptProcess();
        }
        verificationNewDevice(code, msg, listener);
    }

    public void verificationNewDevice(int code, String msg, OnInterceptListener listener) {
        // msg must be a JSON object containing resultInfo. The toast is shown even when resultMsg
        // is missing and therefore empty.
        JSONObject json = JSON.parseObject(msg);
        String resultMsg = "";
        if (json.containsKey("resultMsg")) {
            resultMsg = json.getString("resultMsg");
        }
        ToastUtil.showLongToast(resultMsg);

        JSONObject jsonObject = json.getJSONObject("resultInfo");
        String email = "";
        // A missing userEmail is logged, and navigation still goes ahead with an empty email
        // argument.
        if (jsonObject != null && jsonObject.containsKey("userEmail")) {
            email = jsonObject.getString("userEmail");
        } else {
            SystemLog.logError("接口返回3314 但是未返回用户邮箱");
        }
        if (listener != null) {
            listener.onInterceptCompile();
        }
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // Without a live top activity, navigation runs without an activity context.
        if (activity == null){
            Router.getInstance().build("/user_layer/email_satefy_ver")
                    .withString("email",email).navigation();
        }else {
            if (activity.isDestroyed()){
                Router.getInstance().build("/user_layer/email_satefy_ver")
                        .withString("email",email).navigation();
            }else {
                // Stops a second verification screen from being stacked on top of the first.
                if ("EmailSatefyVerActivity".equals(activity.getClass().getSimpleName())) return;
                Router.getInstance().build("/user_layer/email_satefy_ver")
                        .withString("email",email).navigation();
            }
        }
    }
}
