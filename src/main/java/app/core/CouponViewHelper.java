/*
 * The pay screen's coupon line: the code of the coupon that the order uses, or that none is used.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayRequestInfo;

public final class CouponViewHelper {
    private CouponViewHelper() {
    }

    public static void updateCouponStatus(Activity activity, PayRequestInfo payRequestInfo, TextView statusView) {
        if (statusView == null) {
            return;
        }
        if (payRequestInfo == null || TextUtils.isEmpty(payRequestInfo.getCouponId())) {
            statusView.setText(activity.getString(R.string.basecomp_coupon_not_used));
        } else {
            statusView.setText(TextUtils.isEmpty(payRequestInfo.getCouponCode()) ? payRequestInfo.getCouponId() : payRequestInfo.getCouponCode());
        }
    }
}
