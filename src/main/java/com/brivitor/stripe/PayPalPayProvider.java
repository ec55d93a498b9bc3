/*
 * Starts a PayPal payment from a prepared PayRequestInfo. When the request has no pay URL, it
 * reports failure code 3002 to the callback at once. Otherwise it opens the URL, either in the
 * app's pay web view route or through WebJumpManager, and then reports how long the launch took.
 * The channel variant and release do no real work. The instance is shared through getInstance.
 */
package com.brivitor.stripe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PayWebRequestBean;

import app.core.PayCallback;
import app.core.PaymentLauncher;
import app.core.Router;
import app.core.WebJumpManager;

/**
 * PayPal 支付提供者
 */
public class PayPalPayProvider implements PaymentLauncher {

    /**
     * The instance is public and not volatile, so code can set it directly and bypass getInstance.
     */
    public static PayPalPayProvider instance;

    /**
     * Double-checked creation: the null test is repeated inside the class lock so two threads
     * racing here construct only one provider.
     */
    public static PayPalPayProvider getInstance() {
        if (instance == null) {
            synchronized (PayPalPayProvider.class) {
                if (instance == null) {
                    instance = new PayPalPayProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Context context, PayRequestInfo info, PayCallback callback) {
        LoggerDebug.i("PayPal_log", "最终的购买参数：" + info);
        // Opening a page needs an Activity. For any other Context the method returns without
        // calling the callback, so the caller gets no result at all.
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }
        String payId = info.getPayId();
        String url = info.getPayUrl();

        // A null or empty URL counts as a load failure. The result copies the order, pay and
        // channel identifiers from the request so the caller can match it to its order.
        if (TextUtils.isEmpty(url)) {
            //加载PayPal失败
            PayResult result = new PayResult();
            result.setCode(3002);
            result.setPayId(payId);
            result.setOrderId(info.getOrderId());
            result.setPayMethodCode(info.getPayModeCode());
            result.setPayChannel(info.getPayChannelCode());
            result.setTimestamp(System.currentTimeMillis());
            result.setPackageName(context.getPackageName());
            result.setPayModeName(info.getPayModeName());
            result.setMsg(context.getResources().getString(R.string.basecomp_pay_fail));
            callback.onLaunchFail(result);
        } else {

            // Only the exact string "1" chooses the in-app web view route. It is started for a
            // result with request code 1000001, so the outcome arrives in the calling Activity's
            // onActivityResult. Any other value, including null, opens the URL through
            // WebJumpManager with the request's own code.
            if ("1".equals(info.getOpenBrowser())) {
                PayWebRequestBean requestBean = new PayWebRequestBean();
                requestBean.setResultCallBack(true);
                requestBean.setTitle("");
                requestBean.setUrl(info.getPayUrl());
                Router.getInstance()
                        .build("/basepay_layer/webview")
                        .withSerializable("pay_webview_request", requestBean)
                        .navigation(activity, 1000001);
            } else {
                WebJumpManager.openChooserForResult(activity, url, info.getRequestCode());
            }

            if (null != callback) {
                // The elapsed time runs from info.getCreatePreIdTime() to now. For example, a
                // pre-id created at 1000 ms and a launch at 1500 ms reports 500.
                callback.onLaunchStart(System.currentTimeMillis() - info.getCreatePreIdTime());
            }
        }
    }

    @Override
    public void payWithChannel(Context context, String channelCode, PayRequestInfo info, PayCallback callback) {
        if (null != callback) {
            callback.onInitResult(0, "", 0L);
        }
    }

    @Override
    public void release() {

    }
}
