/*
 * Mutable carrier for one payment request, filled through setters and read by the presenter. Order
 * creation posts goodsId, payModeCode, orderBizType, couponCode, padCode and idcCode. The PayPal
 * server callback posts outOrderId, orderId, des and idcCode. The other goods fields, price and
 * token are not posted by PayPresenterImp; they are only carried and printed by toString.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayRequestInfo extends BaseBean {
    private String goodsId;             // 商品ID
    private String orderId;             // 订单ID
    private String padCode;             // 设备号
    private String couponCode;             //优惠券码
    private String orderBizType;           //订单类型
    private String payModeCode;         // 支付方式
    /**
     * Posted with both order creation and the PayPal callback.
     */
    private String idcCode;             // IDC
    /**
     * Posted to the server as the deviceData parameter of the PayPal callback.
     */
    private String des;                 // paypal device data
    /**
     * Posted to the server as the nonce parameter of the PayPal callback.
     */
    private String outOrderId;          // 三方订单ID/paypal nonce
    /**
     * Primitive long, so an unset price reads as 0 rather than null.
     */
    private long price;            // 价格
    private String goodsCode;         // 商品编码
    private String goodsDiscount;  // 商品折扣
    /**
     * Held as a String rather than a boolean, and its value is not checked anywhere in this class.
     */
    private String haveDiscountGoods; // 是否有折扣商品
    private String isRecommend; // 是否推荐商品
    private String type; // 商品类型
    private String goodsName; // 商品名称
    private String token;
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrice() {
        return price;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public String getHaveDiscountGoods() {
        return haveDiscountGoods;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getType() {
        return type;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setHaveDiscountGoods(String haveDiscountGoods) {
        this.haveDiscountGoods = haveDiscountGoods;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Lists every field, token included, in declaration order, and unset string fields appear as
     * null.
     */
    @Override
    public String toString() {
        return "PayRequestInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", payModeCode='" + payModeCode + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", des='" + des + '\'' +
                ", outOrderId='" + outOrderId + '\'' +
                ", price=" + price +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsDiscount='" + goodsDiscount + '\'' +
                ", haveDiscountGoods='" + haveDiscountGoods + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", type='" + type + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
