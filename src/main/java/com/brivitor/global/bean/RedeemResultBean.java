/*
 * Holds the result of redeeming a card code. It carries an integer result code, a message, and a
 * ResultInfoBean with the activation code, its id and two prices, alongside two currency code
 * Strings. Both levels extend BaseBean and are filled through setters. The prices are doubles, so
 * a value such as 0.1 is stored approximately and should be rounded or formatted before it is
 * shown or compared.
 */
package com.brivitor.global.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * @文件描述 卡密充值结果数据类
 */
public class RedeemResultBean extends BaseBean{

    private int resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Static nested, so it can be created without an outer instance; it stays null in the outer
     * bean until setResultInfo runs.
     */
    public static class ResultInfoBean extends BaseBean{

        private String activationCode;
        private String codeId;
        /**
         * Kept as a double with no rounding, and nothing in this class links it to either currency
         * code.
         */
        private double goodsPrice;
        private String goodsPriceCurrencyCode;
        private double orderPrice;
        private String usCurrencyCode;

        public String getActivationCode() {
            return activationCode;
        }

        public String getCodeId() {
            return codeId;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsPriceCurrencyCode() {
            return goodsPriceCurrencyCode;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public String getUsCurrencyCode() {
            return usCurrencyCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public void setGoodsPrice(double  goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsPriceCurrencyCode(String goodsPriceCurrencyCode) {
            this.goodsPriceCurrencyCode = goodsPriceCurrencyCode;
        }

        public void setOrderPrice(double  orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setUsCurrencyCode(String usCurrencyCode) {
            this.usCurrencyCode = usCurrencyCode;
        }
    }
}
