/*
 * Holds a coupon-list response: an integer resultCode and a resultInfo whose couponList carries
 * one CouponListBean per coupon, with every coupon attribute kept as a raw String. Objects are
 * filled through the no-argument constructor and setters, and nothing is validated, so any field,
 * the list or resultInfo itself may stay null. The three toString methods nest, so printing the
 * outer bean prints the list and every coupon's fields.
 */
package com.brivitor.global.bean;

import java.util.List;

public class CouponBean {

    /**
     * Stored as received; this class checks no code value and gives none a meaning.
     */
    private int resultCode;
    /**
     * Null until set; getResultInfo returns it as is, so callers must check it for null before
     * reading couponList.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // String concatenation prints a null member as the text null rather than failing, and
        // resultInfo is rendered through its own toString.
        return "CouponBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean {
        /**
         * The list passed to setCouponList is stored and returned itself, not copied, so later
         * changes the caller makes to that list show through this bean.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "couponList=" + couponList +
                    '}';
        }

        /**
         * One coupon entry; dates, flags such as isAllGoods and the status are all Strings, so any
         * parsing or comparison happens outside this class.
         */
        public static class CouponListBean {

            private String couponPreview;
            private String couponType;
            private String couponCode;
            private String couponStatus;
            /**
             * Start and end times stay as text, and no date format is enforced here.
             */
            private String couponStartTimeStr;
            private String couponEndTimeStr;
            /**
             * Kept as a String rather than a boolean, so its value is whatever text the source
             * supplied.
             */
            private String isAllGoods;
            private String validGoodsStr;
            private String couponUseMsg;
            private String timeBasis;
            private String couponName;

            public String getCouponCode() {
                return couponCode;
            }

            public String getCouponEndTimeStr() {
                return couponEndTimeStr;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponPreview() {
                return couponPreview;
            }

            public String getCouponStartTimeStr() {
                return couponStartTimeStr;
            }

            public String getCouponStatus() {
                return couponStatus;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getCouponUseMsg() {
                return couponUseMsg;
            }

            public String getIsAllGoods() {
                return isAllGoods;
            }

            public String getTimeBasis() {
                return timeBasis;
            }

            public String getValidGoodsStr() {
                return validGoodsStr;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public void setCouponEndTimeStr(String couponEndTimeStr) {
                this.couponEndTimeStr = couponEndTimeStr;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setCouponPreview(String couponPreview) {
                this.couponPreview = couponPreview;
            }

            public void setCouponStartTimeStr(String couponStartTimeStr) {
                this.couponStartTimeStr = couponStartTimeStr;
            }

            public void setCouponStatus(String couponStatus) {
                this.couponStatus = couponStatus;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public void setCouponUseMsg(String couponUseMsg) {
                this.couponUseMsg = couponUseMsg;
            }

            public void setIsAllGoods(String isAllGoods) {
                this.isAllGoods = isAllGoods;
            }

            public void setTimeBasis(String timeBasis) {
                this.timeBasis = timeBasis;
            }

            public void setValidGoodsStr(String validGoodsStr) {
                this.validGoodsStr = validGoodsStr;
            }

            @Override
            public String toString() {
                // Each String field is wrapped in single quotes, so an unset field appears as
                // 'null' in the output.
                return "CouponListBean{" +
                        "couponPreview='" + couponPreview + '\'' +
                        ", couponType='" + couponType + '\'' +
                        ", couponCode='" + couponCode + '\'' +
                        ", couponStatus='" + couponStatus + '\'' +
                        ", couponStartTimeStr='" + couponStartTimeStr + '\'' +
                        ", couponEndTimeStr='" + couponEndTimeStr + '\'' +
                        ", isAllGoods='" + isAllGoods + '\'' +
                        ", validGoodsStr='" + validGoodsStr + '\'' +
                        ", couponUseMsg='" + couponUseMsg + '\'' +
                        ", timeBasis='" + timeBasis + '\'' +
                        ", couponName='" + couponName + '\'' +
                        '}';
            }
        }
    }
}
