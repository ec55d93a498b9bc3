/*
 * Handles the response to the normal dialog's claim-all request. Failures and errors only show
 * their message. Success marks the helper's coupons received, shows the result message, dismisses
 * the dialog and continues to renewal with the claimed ids. The dialog and listener are reached
 * through the click listener's package-private fields.
 */
package app.core;

import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.view.CouponReceiveView;

public class CouponClaimCallback implements CouponReceiveView {

    private final CouponClaimClickListener clickListener;

    public CouponClaimCallback(CouponClaimClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void couponReceiveFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean result) {
        // The steps run in this order: the helper is updated first, then the dialog is dismissed.
        // filterCouponIds reads only the result and listener, not the cleared dialog field.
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
