/*
 * Holds the gift offered in the beginner guidance flow, with the payload in a single GiftInfoBean
 * that describes the gift's type, label, amount with its unit, description, goods and an
 * online-time text. The class extends BaseRequestBean with itself as the type argument, while the
 * nested GiftInfoBean extends BaseBean. Callers read getGiftInfo and then the gift's getters, and
 * toString nests the gift's own toString.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;

/**
 * @功能:新手引导信息
 *
 */
public class BeginnerGuidanceGiftBean extends BaseRequestBean<BeginnerGuidanceGiftBean> {
    /**
     * Null until setGiftInfo is called; check it before reading any gift field.
     */
    private GiftInfoBean giftInfo;

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    @Override
    public String toString() {
        return "BeginnerGuidanceBean{" +
                "giftInfo=" + giftInfo +
                '}';
    }

    public static class GiftInfoBean extends BaseBean {
        /**
         * id : 1
         * giftType : 0
         * buttonName : 测试入口
         * numericalValue : 5
         * unitName : 天
         * giftDesc : 测试详情
         * goodsId : 2U
         * goodsName : 模拟ip
         * classifyValue : 1
         * onlineTime : 测试2
         */

        private long id;
        /**
         * giftType and classifyValue are strings even though the sample values are digits, so
         * compare them with equals.
         */
        private String giftType;
        private String buttonName;
        /**
         * A double, so the sample's 5 reads back as 5.0; it is paired with unitName, for example
         * 5.0 with 天, and needs formatting if a whole number should show without .0.
         */
        private double numericalValue;
        private String unitName;
        private String giftDesc;
        private String goodsId;
        private String goodsName;
        private String classifyValue;
        private String onlineTime;

        public String getButtonName() {
            return buttonName;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * A long id that reads 0 when the response omits it.
         */
        public long getId() {
            return id;
        }

        public double getNumericalValue() {
            return numericalValue;
        }

        /**
         * onlineTime is free text in the sample rather than a number, so it is shown as given, not
         * parsed.
         */
        public String getOnlineTime() {
            return onlineTime;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setClassifyValue(String classifyValue) {
            this.classifyValue = classifyValue;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNumericalValue(double numericalValue) {
            this.numericalValue = numericalValue;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Prints numericalValue in Java's double form, for example 5.0, and quotes every string
         * field.
         */
        @Override
        public String toString() {
            return "GiftInfoBean{" +
                    "id=" + id +
                    ", giftType='" + giftType + '\'' +
                    ", buttonName='" + buttonName + '\'' +
                    ", numericalValue=" + numericalValue +
                    ", unitName='" + unitName + '\'' +
                    ", giftDesc='" + giftDesc + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", classifyValue='" + classifyValue + '\'' +
                    ", onlineTime='" + onlineTime + '\'' +
                    '}';
        }
    }
}
