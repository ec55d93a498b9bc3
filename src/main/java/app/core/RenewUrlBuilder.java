/*
 * Builds the address of the offline H5 goods page for an order: the page's URL with the pad and
 * coupon of the order as query parameters (PayJumpManager appends the order type after them);
 * buildUrl does the same for a renewal, with each field of the pad's PadRenewArg that is set.
 */
package app.core;

import android.net.Uri;

import com.brivitor.basepay.bean.PadRenewArg;
import com.brivitor.basepay.bean.PayPropertyBean;

public final class RenewUrlBuilder {
    private RenewUrlBuilder() {
    }

    public static StringBuffer build(String url, PayPropertyBean payPropertyBean) {
        StringBuffer buffer = new StringBuffer(url);
        buffer.append(url.contains("?") ? "&" : "?");
        buffer.append("padCode=").append(payPropertyBean.getPadCode() == null ? "" : payPropertyBean.getPadCode());
        if (payPropertyBean.getCouponId() != null) {
            buffer.append("&couponId=").append(payPropertyBean.getCouponId());
        }
        return buffer;
    }

    public static String buildUrl(String url, PadRenewArg arg) {
        StringBuilder builder = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        String[][] params = {
                {"padCode", arg.getPadCode()}, {"padName", arg.getPadName()}, {"userPadId", arg.getUserPadId()},
                {"padLevel", arg.getPadLevel()}, {"padGrade", arg.getPadGrade()}, {"idcCode", arg.getIdcCode()},
                {"leftOnlineTime", arg.getLeftOnlineTime()}, {"leftTimeInHour", arg.getLeftTimeInHour()},
                {"leftTimeInMinute", arg.getLeftTimeInMinute()}, {"expireFlag", arg.getExpireFlag()},
                {"expireDisableInDay", arg.getExpireDisableInDay()}, {"expireDisableInHour", arg.getExpireDisableInHour()},
                {"expireDisableInMinute", arg.getExpireDisableInMinute()},
                {"expireDisableInSecond", arg.getExpireDisableInSecond()}, {"couponId", arg.getCouponId()}};
        for (String[] param : params) {
            if (param[1] != null) {
                builder.append(separator).append(param[0]).append('=').append(Uri.encode(param[1]));
                separator = "&";
            }
        }
        return builder.toString();
    }
}
