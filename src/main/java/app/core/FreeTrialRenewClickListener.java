/*
 * Handles the free-trial dialog's renew button. With unclaimed coupons, it first sends a claim
 * whose FreeTrialRenewCallback continues renewal on success. Without them, it calls
 * filterCouponIds with null so renewal gets an empty id list. The click is logged in both cases,
 * right after the branch runs.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;

public class FreeTrialRenewClickListener implements View.OnClickListener {
    final Activity activity;
    final String padCode;
    final ExpireRenewalDialog dialog;
    final ExpireRenewalDialog.ExpireDialogListener listener;

    public FreeTrialRenewClickListener(ExpireRenewalDialog dialog,
                                       ExpireRenewalDialog.ExpireDialogListener listener,
                                       Activity activity,
                                       String padCode) {
        this.dialog = dialog;
        this.listener = listener;
        this.activity = activity;
        this.padCode = padCode;
    }

    @Override
    public void onClick(View v) {
// 有未领取优惠券......
        if (dialog.hasUnreceivedCoupon) {
            // 调用优惠券领取(异步请求)
            CouponReceivePresenterImp presenter =
                    new CouponReceivePresenterImp(new FreeTrialRenewCallback(this));
            // A new presenter and callback are made on each tap, so repeated taps send separate
            // requests.
            presenter.couponReceive(activity, padCode, "");
        } else {
// 已领取或无优惠券......直接触发续费
            dialog.filterCouponIds(null, listener);
        }
        // Picks the coupon-aware or annotated event from the same flag the branch above used.
        dialog.onFreeTrialRenewClick();
    }
}
