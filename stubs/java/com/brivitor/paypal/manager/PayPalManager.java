/*
 * Stand-in (stubs/): the PayPal checkout that PayPalActivity launches is a payment service, not rebuilt.
 * Launches PayPal for PayPalActivity with the server's client token. The PayPal checkout SDK is
 * not in this build (a payment service is not rebuilt), so a launch answers as an unavailable
 * PayPal does: onPayLaunchFail with code 3002, and nothing is ever reported paid.
 */
package com.brivitor.paypal.manager;

import android.app.Activity;
import android.content.Context;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.interfact.OnPayListener;

public class PayPalManager {
    private static PayPalManager instance;
    private OnPayListener listener;

    public static synchronized PayPalManager getInstance() {
        if (instance == null) {
            instance = new PayPalManager();
        }
        return instance;
    }

    public void lanuchPayPal(Activity activity, Context context, String token, PayRequestInfo payRequestInfo, OnPayListener listener) {
        this.listener = listener;
        LoggerDebug.i("PayPal_log", "launch order " + (payRequestInfo != null ? payRequestInfo.getOrderId() : null));
        if (listener != null) {
            listener.onPayLaunchFail(3002, "PayPal is not available");
        }
    }

    public void destory() {
        listener = null;
    }
}
