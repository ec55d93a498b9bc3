/*
 * The pay screen's coupon line: what the coupon that the order uses gives, or that none is used.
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
        } else if ("1".equals(payRequestInfo.getCouponType())) {
            // As the plan page words it: the days that a day coupon adds, or the amount that the coupon takes off.
            statusView.setText(activity.getString(R.string.basecomp_coupon_plus_day) + payRequestInfo.getCouponOnlineTime()
                    + activity.getString(R.string.basecomp_coupon_day));
        } else {
            statusView.setText(activity.getString(R.string.basecomp_alead_discount_price) + payRequestInfo.getCurrencyDisplayCode()
                    + new PayPriceCalculator().calculateCouponValue(payRequestInfo.getPrice() * payRequestInfo.getQuantity(),
                    payRequestInfo.getDiscountGoodsPrice()));
        }
    }
}
