/*
 * Handles the response to the free-trial dialog's claim-all request. Failures and errors only show
 * their message. Success marks coupons received, shows the result message, dismisses the dialog
 * and continues renewal with the claimed ids through the click listener's dialog and listener.
 */
package app.core;

import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.view.CouponReceiveView;

public class FreeTrialClaimCallback implements CouponReceiveView {
    private final FreeTrialClaimClickListener clickListener;

    public FreeTrialClaimCallback(FreeTrialClaimClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void couponReceiveFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean result) {
        // The helper is updated before the dismiss, and filterCouponIds needs only the result and
        // listener.
        clickListener.dialog.expireHelper.markAllReceived();
        ToastUtil.showShortToast(result.getResultMsg());
        clickListener.dialog.dismissDialog();
        clickListener.dialog.filterCouponIds(result, clickListener.listener);
    }

    @Override
    public void onEnd() {
        // 可选实现
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onLoading() {
        // 可选实现
    }

    @Override
    public void onRequestFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }
}
