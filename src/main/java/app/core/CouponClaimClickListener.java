/*
 * Handles the normal dialog's claim-all button. Each click builds a new presenter wired to a fresh
 * CouponClaimCallback and asks it to claim coupons for the pad. The claim-all event is then logged
 * right away, before any response arrives.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;

public class CouponClaimClickListener implements View.OnClickListener {
    /**
     * These fields stay package-private because CouponClaimCallback reads dialog and listener
     * through this object.
     */
    final Context context;
    final String padCode;
    final ExpireRenewalDialog dialog;
    final ExpireRenewalDialog.ExpireDialogListener listener;

    public CouponClaimClickListener(ExpireRenewalDialog dialog,
                                    ExpireRenewalDialog.ExpireDialogListener listener,
                                    Context context,
                                    String padCode) {
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
        this.padCode = padCode;
    }

    @Override
    public void onClick(View v) {
        // 领取全部
        CouponReceivePresenterImp presenter =
                new CouponReceivePresenterImp(new CouponClaimCallback(this));
        presenter.couponReceive(context, padCode, "");
        // This runs right after the request is sent, so the event is logged whether the claim
        // later succeeds or fails.
        dialog.onOnShotNornalRewalBuiredWithCoupon();
    }
}
