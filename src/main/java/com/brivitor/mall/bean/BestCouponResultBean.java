/*
 * Holds a coupon lookup result: a result code and message, plus one record for a goods item. The
 * record carries the coupon's id, type and type id, and the original, discount and result prices.
 * It also has the goods id and code, the pay channel codes and a coupon online time. All are plain
 * fields behind getters and setters, with no computation between them.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Unlike the sibling beans, the outer class defines no toString of its own; only the nested record
 * does.
 */
public class BestCouponResultBean extends BaseBean {

    /**
     * Boxed, so it is null when never set, and unboxing it to int then throws
     * NullPointerException.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * One coupon record for one goods item. Each field is stored exactly as given.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int couponOnlineTime;
        private String couponId;
        /**
         * The three prices are longs, and no unit or relation is enforced here. resultPrice is
         * stored as given, not computed from originPrice and discountPrice, so for example 1000
         * and 200 do not make it 800 by themselves.
         */
        private long discountPrice;
        private long resultPrice;
        private String couponTypeId;
        private long originPrice;
        private String couponType;
        private String goodsCode;
        private String goodsId;
        /**
         * Stored and returned by reference, and null rather than an empty list when never set.
         */
        private List<String> payChannelCodes;

        public int getCouponOnlineTime() {
            return couponOnlineTime;
        }

        public String getCouponId() {
            return couponId;
        }

        public long getDiscountPrice() {
            return discountPrice;
        }

        public long getResultPrice() {
            return resultPrice;
        }

        public String getCouponTypeId() {
            return couponTypeId;
        }

        public long getOriginPrice() {
            return originPrice;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public List<String> getPayChannelCodes() {
            return payChannelCodes;
        }

        public void setCouponOnlineTime(int couponOnlineTime) {
            this.couponOnlineTime = couponOnlineTime;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDiscountPrice(long discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setResultPrice(long resultPrice) {
            this.resultPrice = resultPrice;
        }

        public void setCouponTypeId(String couponTypeId) {
            this.couponTypeId = couponTypeId;
        }

        public void setOriginPrice(long originPrice) {
            this.originPrice = originPrice;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setPayChannelCodes(List<String> payChannelCodes) {
            this.payChannelCodes = payChannelCodes;
        }

        @Override
        public String toString() {
            // Prints every record field. goodsId and the three prices come first, before the
            // coupon fields.
            return "ResultInfoBean{" +
                    "goodsId='" + goodsId + '\'' +
                    ", discountPrice=" + discountPrice +
                    ", resultPrice=" + resultPrice +
                    ", originPrice=" + originPrice +
                    ", couponId='" + couponId + '\'' +
                    ", couponTypeId='" + couponTypeId + '\'' +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", payChannelCodes=" + payChannelCodes +
                    ", couponType='" + couponType + '\'' +
                    ", couponOnlineTime=" + couponOnlineTime +
                    '}';
        }
    }
}
