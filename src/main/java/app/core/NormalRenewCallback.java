/*
 * Handles the claim that the normal renew button sends when unclaimed coupons exist. A claim
 * failure shows the message and logs a failed claim. Success marks coupons received, dismisses,
 * continues renewal with the claimed ids and logs success. Error and request-failure outcomes only
 * show their message, and renewal does not continue.
 */
package app.core;

import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.view.CouponReceiveView;

public class NormalRenewCallback implements CouponReceiveView {
    private final NormalRenewClickListener clickListener;

    public NormalRenewCallback(NormalRenewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void couponReceiveFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
        // Passing false gives claim_type "all" in the failure event.
        clickListener.dialog.logNormalClaimFailed(false);
    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean result) {
         clickListener.dialog.expireHelper.markAllReceived();
        ToastUtil.showShortToast(result.getResultMsg());
        clickListener.dialog.dismissDialog();
        // Renewal only continues from here, so a failed claim never reaches onRenewRequested.
        clickListener.dialog.filterCouponIds(result, clickListener.listener);
        clickListener.dialog.logNormalClaimSuccess(false);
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
