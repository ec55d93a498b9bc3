/*
 * Handles the normal dialog's renew button. With unclaimed coupons, it claims them first, and
 * NormalRenewCallback continues renewal only on success. With none, it renews at once with an
 * empty id list. Either way the renew click is logged straight after.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.basepay.presenter.imp.CouponReceivePresenterImp;

public class NormalRenewClickListener implements View.OnClickListener {
    final Context context;
    final String padCode;
    final ExpireRenewalDialog dialog;
    final ExpireRenewalDialog.ExpireDialogListener listener;

    public NormalRenewClickListener(ExpireRenewalDialog dialog,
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
        // The flag is read at click time, from the latest showExpireDialog call on the dialog
        // object.
        if (dialog.hasUnreceivedCoupon) {
            CouponReceivePresenterImp presenter =
                    new CouponReceivePresenterImp(new NormalRenewCallback(this));
            presenter.couponReceive(context, padCode, "");
        } else {
            // A null result makes filterCouponIds pass an empty list to onRenewRequested.
            dialog.filterCouponIds(null, listener);
        }
        // 公共日志记录
        dialog.onNormalRenewClick();
    }
}
