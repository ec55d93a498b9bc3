/*
 * Handles the free-trial dialog's claim-all button. Each click creates a presenter wired to a new
 * FreeTrialClaimCallback and requests a claim for the pad. The free-trial claim-all event is then
 * logged at once, before any response arrives.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;

public class FreeTrialClaimClickListener implements View.OnClickListener {
    final Activity activity;
    final String padCode;
    final ExpireRenewalDialog dialog;
    final ExpireRenewalDialog.ExpireDialogListener listener;

    public FreeTrialClaimClickListener(ExpireRenewalDialog dialog,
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
        CouponReceivePresenterImp presenter =
                new CouponReceivePresenterImp(new FreeTrialClaimCallback(this));
        // The activity passed to the builder serves as the request context.
        presenter.couponReceive(activity, padCode, "");
        // This runs right after the request is sent, so it logs the tap whatever the claim's
        // outcome.
        dialog.onOnShotRewalFreeBuired();
    }
}
