/*
 * Declares starting a payment, either by default or through a named channel, with results sent to
 * PayCallback, plus a release step.
 */
package app.core;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;

/**
 * 用途：支付
 */
public interface PaymentLauncher {
    void pay(Context activity, PayRequestInfo payEntity, PayCallback callback);

    void payWithChannel(Context activity, String channel, PayRequestInfo payEntity, PayCallback callback);

    void release();
}
