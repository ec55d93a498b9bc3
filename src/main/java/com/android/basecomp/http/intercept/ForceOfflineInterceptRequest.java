/*
 * Handles result code 3403 by showing a modal dialog that offers either a new login or leaving the
 * app. It reads resultMsg from the JSON body, reports the start to the listener, then builds the
 * dialog on the top live activity. The listener is told the handler has finished only when a
 * dialog button is pressed, or when no usable activity is found after the stack check. The
 * commonDialog field stops this object from stacking a second dialog while its first one is still
 * showing.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;

import app.core.ActivityStackManager;
import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StringUtils;

/**
 * description：强制下线码3403
 */

public class ForceOfflineInterceptRequest implements InterceptRequest {
    /**
     * Non-null while this object's dialog is open. Both button handlers dismiss it and set it back
     * to null.
     */
    private CommonDialog commonDialog;

    @Override
    public void onIntercept(int code, String msg, OnInterceptListener listener) {
        JSONObject json = JSON.parseObject(msg);
        String resultMsg = "";

        if (json.containsKey("resultMsg")) {
            resultMsg = json.getString("resultMsg");
        }
        if (listener != null) {
            listener.onInterceptProcess();
        }
        // onInterceptProcess has just been called here and is called again inside
        // forceOffLineDialog. Repeated calls only set the same flag to true again.
        forceOffLineDialog(resultMsg, listener);
    }

    public void forceOffLineDialog(String resultMsg,OnInterceptListener listener) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null || topActivity.isDestroyed()) {
            if (listener != null) {
                listener.onInterceptCompile();
            }
            return;
        }

        if (listener != null) {
            listener.onInterceptProcess();
        }

        // A top activity that ActivityStackManager.isActivityOnTop rejects is dropped from the
        // stack, and the next top activity is used in its place. If nothing usable is left, the
        // listener is told the handler has finished so the shared flag is not left set.
        if (!ActivityStackManager.isActivityOnTop(topActivity)) {
            ActivityStackManager.getInstance().remove(topActivity);
            topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null){
                if(listener != null){
                    listener.onInterceptCompile();
                }
                return;
            }
            if (topActivity.isDestroyed()){
                if(listener != null){
                    listener.onInterceptCompile();
                }
                return;
            }
        }

        // Returns without calling onInterceptCompile, because the dialog that is already open will
        // call it when one of its buttons is pressed.
        if (this.commonDialog != null && this.commonDialog.isShowing()) {
            return;
        }

        // An empty or missing server message falls back to the logout_tip string resource.
        if (StringUtils.isEmpty(resultMsg)) {
            resultMsg = topActivity.getResources().getString(R.string.logout_tip);
        }

        // The anonymous click listener needs a final copy, because topActivity may have been
        // reassigned above.
        final Activity finalTopActivity = topActivity;
        commonDialog = new CommonDialog.CommonDialogBuilder(topActivity)
                .layout(R.layout.basecomp_diallog_normal_default)
                .setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        // Called before navigation starts, so the manager's flag is cleared even
                        // if navigation fails.
                        if(listener != null){
                            listener.onInterceptCompile();
                        }
                        Router.getInstance().build("/user_layer/third_logins").navigation(finalTopActivity, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                AppLogger.logInfo("ActivityStackManager","ForceOfflineInterceptRequest 退出的Activity");
                                ActivityStackManager.getInstance().finishAll();
                            }
                        });
                    }
                })
                .setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if(listener != null){
                            listener.onInterceptCompile();
                        }
                        // Cancel closes the whole app instead of returning to the previous screen.
                        ActivityStackManager.getInstance().exitApp();
                    }
                })
                .setWidth((int) (ScreenUtils.getScreenWidth(topActivity) * 0.8f))
                .setCancelable(false)
                .setText(R.id.tv_title, topActivity.getResources().getString(R.string.outline_notice))
                .setText(R.id.tv_content, resultMsg)
                .setText(R.id.tv_confirm, topActivity.getResources().getString(R.string.login_again))
                .show();
    }

}
