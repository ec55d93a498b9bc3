/*
 * Shows a "log in again" dialog when an intercepted response reports that this device was removed.
 * onIntercept parses the response body as JSON and takes its resultMsg field. removeDeviceDialog
 * then builds a non-cancelable dialog on the topmost activity. Confirm opens the
 * "/user_layer/third_logins" route; cancel finishes every tracked activity. The listener hears
 * onInterceptProcess before the checks run and onInterceptCompile once either button is pressed.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;

import app.core.ActivityStackManager;
import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StringUtils;

public class TruDeviceRemoveInterceptREquest implements InterceptRequest {

    /**
     * Holds the one dialog this interceptor owns, so a repeated intercept dismisses the earlier
     * dialog before building a new one. Both button handlers clear it back to null.
     */
    private CommonDialog commonDialog;

    @Override
    public void onIntercept(int code, String msg, final OnInterceptListener listener) {
        JSONObject json = JSON.parseObject(msg);
        // Stays empty when resultMsg is absent, which makes removeDeviceDialog fall back to the
        // generic error string.
        String msg_ = "";
        if (json.containsKey("resultMsg")) {
            msg_ = json.getString("resultMsg");
        }
        removeDeviceDialog(msg_, listener);
    }

    public void removeDeviceDialog(String msg_, final OnInterceptListener listener) {
        AppLogger.log("log_out", "开始弹窗");
        if (null != listener) {
            // This runs before the activity checks below. If no dialog gets built (no activity, a
            // destroyed one, or LoginThirdActivity on top), the listener gets onInterceptCompile
            // at once.
            listener.onInterceptProcess();
        }
        final Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // The match is on the simple class name only, so no dialog appears over a
        // LoginThirdActivity in any package.
        if (null == activity || activity.isDestroyed()
                || "LoginThirdActivity".equals(activity.getClass().getSimpleName())) {
            if (null != listener) {
                listener.onInterceptCompile();
            }
            return;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // A null or empty message shows the load_view_error resource text instead.
        final String msg = StringUtils.isEmpty(msg_) ? activity.getResources().getString(R.string.load_view_error) : msg_;
        commonDialog = new CommonDialog.CommonDialogBuilder(activity)
                .setLayoutId(R.layout.basecomp_diallog_normal_default)
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is cleared before the listener and the navigation run, so a
                        // later intercept never dismisses a dialog that is already gone.
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if (null != listener) {
                            listener.onInterceptCompile();
                        }
                        // The confirm path keeps the app alive and routes to the login screen.
                        Router.getInstance().build("/user_layer/third_logins").navigation();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if (null != listener) {
                            listener.onInterceptCompile();
                        }
                        AppLogger.log("ActivityStackManager", "TruDeviceRemoveInterceptREquest 退出的Activity");
                        // The cancel path closes every activity the stack manager tracks.
                        ActivityStackManager.getInstance().finishAll();
                    }
                })
                //设置弹窗的宽度为屏幕宽度的0.8倍
                .setWidth((int) (ScreenUtils.getScreenWidth(activity) * 0.8f))
                //点击空白处触摸无效，不能dismiss
                .setCancelable(false)
                .setText(R.id.tv_title, activity.getResources().getString(R.string.safe_account_warning))
                .setText(R.id.tv_content, msg)
                .setText(R.id.tv_confirm, activity.getResources().getString(R.string.login_again))
                .create();
    }

}
