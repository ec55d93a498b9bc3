/*
 * Builds the address of the offline H5 goods page for an order: the page's URL with the pad and
 * coupon of the order as query parameters (PayJumpManager appends the order type after them).
 */
package app.core;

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
}
