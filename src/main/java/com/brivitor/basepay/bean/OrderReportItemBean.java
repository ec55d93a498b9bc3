/*
 * Holds one order entry of fifteen fields, fourteen strings and one double price, with plain
 * getters and setters and no logic; OrderNeedReportBean carries a list of these. No constructor or
 * toString is declared, so instances start with every string null and orderPrice at 0.0, and they
 * print with the inherited toString.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class OrderReportItemBean extends BaseBean {

    private String orderId;
    private String currencyCode;
    private String currencyOrderPrice;
    private String extAdjustCode;
    private String goodsCode;
    private String medium;
    private String orderBizType;
    private String payChannelCode;
    private String payModeCode;
    /**
     * Separate from currencyCode; the two codes are stored independently and nothing here ties one
     * to the other.
     */
    private String usCurrencyCode;
    private String couponId;
    /**
     * A plain String here, whereas OrderDetailBean.ResultInfoBean holds a UnionPlatformSn object
     * under the same name, so copying between them needs an explicit conversion.
     */
    private String unionPlatformSn;
    private String userSource;
    private String campaign;
    /**
     * The only numeric field; currencyOrderPrice is a String, so comparing the two needs parsing
     * by the caller.
     */
    private double orderPrice;

    public String getCampaign() {
        return campaign;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyOrderPrice() {
        return currencyOrderPrice;
    }

    public String getExtAdjustCode() {
        return extAdjustCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getMedium() {
        return medium;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns 0.0 when unset, which cannot be told apart from a real zero price.
     */
    public double getOrderPrice() {
        return orderPrice;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public String getUnionPlatformSn() {
        return unionPlatformSn;
    }

    public String getUsCurrencyCode() {
        return usCurrencyCode;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyOrderPrice(String currencyOrderPrice) {
        this.currencyOrderPrice = currencyOrderPrice;
    }

    public void setExtAdjustCode(String extAdjustCode) {
        this.extAdjustCode = extAdjustCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public void setUnionPlatformSn(String unionPlatformSn) {
        this.unionPlatformSn = unionPlatformSn;
    }

    public void setUsCurrencyCode(String usCurrencyCode) {
        this.usCurrencyCode = usCurrencyCode;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

}
