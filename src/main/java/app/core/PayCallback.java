/*
 * What a PaymentLauncher reports to the screen that started a payment (written from
 * GooglePayManager and ProductDetailsConsumer, its callers): billing set-up, product query, launch, purchase and consume.
 */
package app.core;

import com.brivitor.basepay.bean.PayResult;

public interface PayCallback {
    void onInitResult(int code, String message, long useTimeMs);

    void onPrepareFail(PayResult payResult, long useTimeMs);

    void onProductQueried(PayResult payResult, long useTimeMs);

    void onLaunchStart(long useTimeMs);

    void onLaunchSuccess(PayResult payResult);

    void onLaunchFail(PayResult payResult);

    void onPurchased(PayResult payResult);

    void onPurchasePending(PayResult payResult);

    void onPayCancel();

    void onPayError(PayResult payResult);

    void onConsumeSuccess(PayResult payResult);

    void onConsumeFail(PayResult payResult);
}
