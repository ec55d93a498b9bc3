/*
 * Copies a fetched order's details into a new PayRequestInfo for the payment flow. Most fields are
 * copied one to one from the order bean. A few are derived: the auto-pay flag, the discount flag,
 * the user ID and the entry type. The order bean and notifyType must both be non-null, or the
 * getter calls throw.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.bean.PayRequestInfo;

public abstract class PayRequestBuilder {

    /**
     * 根据订单详情创建 PayRequestInfo
     *
     * @param resultInfoBean 订单详情
     * @param notifyType     入口类型
     * @return 支付请求参数
     */
    public static PayRequestInfo buildPayRequest(OrderDetailBean.ResultInfoBean resultInfoBean, NotifyType notifyType) {
        PayRequestInfo payRequestInfo = new PayRequestInfo();
        // Auto-pay is true only when the order status is exactly "0". A null status or any other
        // value gives false.
        payRequestInfo.setAutoPay("0".equals(resultInfoBean.getOrderStatus()));
        payRequestInfo.setPrice(resultInfoBean.getOrderPrice());
        payRequestInfo.setOrderId(resultInfoBean.getOrderId());
        payRequestInfo.setOrderBizType(resultInfoBean.getBizType());
        payRequestInfo.setPayChannelCode(resultInfoBean.getPayChannelCode());
        payRequestInfo.setPayModeCode(resultInfoBean.getPayModeCode());
        payRequestInfo.setType(resultInfoBean.getCommodityType());
        payRequestInfo.setCouponCode(resultInfoBean.getCouponCode());
        // The user ID comes from the UserSession singleton at build time, not from the order.
        payRequestInfo.setUserId(UserSession.getInstance().getUserId());
        payRequestInfo.setQuantity(resultInfoBean.getNum());
        payRequestInfo.setGoodsCode(resultInfoBean.getGoodsCode());
        // The discount flag follows the coupon code. A null or empty code gives false, and any
        // other value gives true.
        payRequestInfo.setHaveDiscountGoods(!TextUtils.isEmpty(resultInfoBean.getCouponCode()));
        payRequestInfo.setGoodsName(resultInfoBean.getGoodsName());
        payRequestInfo.setPadCode(resultInfoBean.getPadCode());
        payRequestInfo.setPadName(resultInfoBean.getPadName());
        payRequestInfo.setCurrencyCode(resultInfoBean.getCurrencyCode());
        payRequestInfo.setCurrencyDisplayCode(resultInfoBean.getCurrencyDisplayCode());
        payRequestInfo.setIdcCode(resultInfoBean.getIdcCode());
        payRequestInfo.setEnterType(notifyType.getType());
        payRequestInfo.setUsdPrice(resultInfoBean.getOrderPrice());
        return payRequestInfo;
    }

}
