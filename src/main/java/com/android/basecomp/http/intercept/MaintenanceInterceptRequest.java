/*
 * Handles the service-maintenance result code by showing a modal notice, with the expected
 * recovery time highlighted when the response gives one. onIntercept reads resultInfo.maintEndTime
 * from the optional JSON body, reports the start to the listener and builds the dialog on the top
 * live activity. The listener is told the handler has finished when no activity is available or
 * when either button closes the dialog. The manager uses that signal to allow the next maintenance
 * dialog. The recovery time may be a numeric timestamp in seconds or milliseconds, or preformatted
 * text, and its row is hidden when empty.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.provider.IMaintenanceServiceProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.ActivityStackManager;
import app.core.ColorResourceHelper;
import app.core.CommonDialog;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StringUtils;

/**
 * @description: 服务维护
 */
public class MaintenanceInterceptRequest implements InterceptRequest {
    /**
     * Non-null while this object's dialog is open. Both button handlers set it back to null after
     * dismissing it.
     */
    private CommonDialog commonDialog;

    @Override
    public void onIntercept(int code, String msg, OnInterceptListener listener) {
        // Stays empty when msg is empty, is not a JSON object, or lacks resultInfo or
        // maintEndTime; in that case the time row is hidden.
        String recoverTime = "";
        if (!StringUtils.isEmpty(msg)) {
            try {
                JSONObject json = JSON.parseObject(msg);
                if (json != null
                        && json.containsKey("resultInfo")) {
                    JSONObject resultInfo = json.getJSONObject("resultInfo");
                    if (resultInfo != null
                            && resultInfo.containsKey("maintEndTime")) {
                        recoverTime = resultInfo.getString("maintEndTime");
                    }
                }
            } catch (Exception e) {
                recoverTime = "";
            }
        }
        if (listener != null) {
            listener.onInterceptProcess();
        }
        showMaintenanceDialog(recoverTime, listener);
    }

    private void showMaintenanceDialog(String recoverTime, OnInterceptListener listener) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        // Reporting the finish here clears the manager's flag, so a later maintenance code can
        // still show the dialog.
        if (topActivity == null) {
            if (listener != null) {
                listener.onInterceptCompile();
            }
            return;
        }
        if (topActivity.isDestroyed()) {
            if (listener != null) {
                listener.onInterceptCompile();
            }
            return;
        }

        // Returns without reporting a finish, because the dialog already open will do that when it
        // is closed.
        if (this.commonDialog != null && this.commonDialog.isShowing()) {
            return;
        }

        String title = topActivity.getResources().getString(R.string.basecomp_maintenance_title);
        String content = topActivity.getResources().getString(R.string.basecomp_maintenance_content);
        String formattedTime = formatRecoverTime(recoverTime);
        CharSequence timeContent = "";
        if (!StringUtils.isEmpty(formattedTime)) {
            String fullTime = topActivity.getResources().getString(R.string.basecomp_maintenance_time_tip, formattedTime);
            SpannableString spannableString = new SpannableString(fullTime);
            timeContent = spannableString;
            // The span covers the first place the formatted time appears in the full sentence. For
            // example, a 16-character time starting at index 10 is styled from 10 to 26. If the
            // resource text does not contain it, start is -1 and the sentence is shown unstyled.
            int start = fullTime.indexOf(formattedTime);
            if (start >= 0) {
                int end = start + formattedTime.length();
                int highlightColor = ColorResourceHelper.getColor(topActivity, R.color.color_247AFF);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The dialog is not cancelable, so only the confirm and contact-service buttons close it.
        commonDialog = new CommonDialog.CommonDialogBuilder(topActivity)
                .layout(R.layout.basecomp_dialog_maintenance_notice)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_maintenance_time, timeContent)
                .setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if (listener != null) {
                            listener.onInterceptCompile();
                        }
                    }
                })
                .setClickListener(R.id.tv_contact_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read before dismissing, so the customer-service page is opened from the
                        // activity that was showing the dialog.
                        Activity currentActivity = ActivityStackManager.getInstance().getTopActivity();
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if (listener != null) {
                            listener.onInterceptCompile();
                        }
                        // The provider is resolved through the router by path. If it returns null,
                        // the dialog is still closed and the finish is still reported, but no page
                        // opens.
                        IMaintenanceServiceProvider maintenanceService = (IMaintenanceServiceProvider) Router.getInstance()
                                .build("/app_layer/maintenance_customer_service")
                                .navigation();
                        if (maintenanceService != null) {
                            maintenanceService.jumpToCustomerService(currentActivity);
                        }
                    }
                })
                .setWidth((int) (ScreenUtils.getScreenWidth(topActivity) * 0.8f))
                .show();
        // Run after show(), once the dialog's views exist to be found by getView.
        hideIfEmpty(R.id.tv_maintenance_time, formattedTime);
    }

    /**
     * 文本为空时隐藏对应的控件
     */
    private void hideIfEmpty(int viewId, String text) {
        if (commonDialog == null) {
            return;
        }
        // A missing view is ignored. Otherwise the view is hidden when the text is empty and shown
        // again when it is not.
        TextView textView = (TextView) commonDialog.getView(viewId);
        if (textView != null) {
            textView.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns an empty string for empty input, a formatted date-time for a numeric value, and the
     * trimmed input itself for anything else.
     */
    private String formatRecoverTime(String recoverTime) {
        if (StringUtils.isEmpty(recoverTime)) {
            return "";
        }
        String formattedTime = recoverTime.trim();
        try {
            long timestamp = Long.parseLong(formattedTime);
            // Numbers of up to 10 characters are treated as seconds and scaled to milliseconds, so
            // "60" becomes 60000 ms. Longer numbers are used as milliseconds as they are.
            if (formattedTime.length() <= 10) {
                timestamp *= 1000L;
            }
            // Formats in the device's default time zone. Locale.US keeps the digits Western
            // whatever the device language is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            return simpleDateFormat.format(new Date(timestamp));
        } catch (NumberFormatException e) {
            return formattedTime;
        }
    }

}
