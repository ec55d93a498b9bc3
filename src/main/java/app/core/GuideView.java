/*
 * Callbacks of a redeem-code screen (ActivationPresenter): errors, a failed redeem, a redeem done,
 * a region limit, a checked code with its price, the failed-attempt count and the wait before the
 * next try.
 */
package app.core;

import brivitor.netlibrary.base.BaseView;

public interface GuideView extends BaseView {
    void onError(int status, String msg);

    void onPayError(int code, String msg);

    void onRedeemSuccess(int code, String redeemCode, String orderType, String message);

    void onRegionLimit(String tips);

    void onPaySuccess(String redeemCode, String orderType, String currency, double price, String message);

    void onStateChanged(int state);

    void onCountdownUpdate(int timerType, int remainingSeconds);
}
