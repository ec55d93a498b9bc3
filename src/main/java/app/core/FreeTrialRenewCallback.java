/*
 * Handles the claim sent by the free-trial renew button when unclaimed coupons exist. A claim
 * failure shows the message and logs a failed free-trial claim. Success marks coupons received,
 * dismisses, continues renewal with the claimed ids and logs a successful claim, all through the
 * click listener's dialog and listener.
 */
package app.core;

import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.view.CouponReceiveView;

public class FreeTrialRenewCallback implements CouponReceiveView {
    private final FreeTrialRenewClickListener clickListener;

    public FreeTrialRenewCallback(FreeTrialRenewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void couponReceiveFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
        // Passing false gives claim_type "all" in the failure event.
        clickListener.dialog.logFreeTrialClaimFailed(false);

    }

    @Override
    public void couponReceiveSuccess(CouponReceiveResultBean result) {
        clickListener.dialog.expireHelper.markAllReceived();
        ToastUtil.showShortToast(result.getResultMsg());
        clickListener.dialog.dismissDialog();
        // Only success reaches onRenewRequested on this path.
        clickListener.dialog.filterCouponIds(result, clickListener.listener);
        clickListener.dialog.logFreeTrialClaimSuccess(false);
    }

    @Override
    public void onEnd() {
        // 可选实现
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoading() {
        // 可选实现
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
