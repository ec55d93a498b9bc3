/*
 * Holds a coupon-list response as three nested levels. The outer envelope has a result code, a
 * message and a result info object. The result info carries the coupon list, and each coupon
 * carries its own list of goods it applies to. Every class extends BaseBean and exposes plain
 * getters and setters with no validation, so every field stays null or at its Java default until
 * something fills it. Besides the server fields, each coupon holds client-side flags (matchGoods,
 * matchPayChannel, check, extand) that callers set after parsing. Nothing here computes those
 * flags.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Top-level envelope. getResultInfo may return null, so readers such as the coupon presenter check
 * it before they reach the list.
 */
public class UserCouponBean extends BaseBean {

    /**
     * Boxed Integer, so an absent code stays null instead of reading as 0. Unboxing it into an int
     * without a null check would throw NullPointerException.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Wraps the coupon list. The list itself stays null when it was never set, and nothing here
     * swaps in an empty list.
     */
    public static class ResultInfoBean extends BaseBean {

        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * One coupon. Every getter returns the stored reference directly, so a list from
         * getPayChannelCodeList or getApplicableToGoodsDtoList is the same instance the bean
         * holds. Changes made to that list show through the bean.
         */
        public static class CouponListBean extends BaseBean  {
            private String buyType;
            private String couponId;
            private String padCode;
            /**
             * couponDiscount and couponOnlineTime are primitive ints. A missing value reads as 0
             * and cannot be told apart from an explicit 0.
             */
            private int couponDiscount;
            private String couponTypeId;
            private int couponOnlineTime;
            private String couponName;
            private String couponUseMsg;
            private String couponUseMsgBrief;
            /**
             * The expiry and remaining-time fields are boxed Long and may be null, so unboxing any
             * of them without a check throws NullPointerException. The four leftTimeIn fields are
             * stored separately, and no code here derives one from another or from the expiry.
             */
            private Long expireTimeMills;
            private Long expireTime;
            private Long leftTimeInDay;
            private Long leftTimeInHour;
            private Long leftTimeInMinute;
            private Long leftTimeInSecond;
            private String userPadId;
            private String padId;
            private String couponType;

            /**
             * Both lists on a coupon, pay channel codes and applicable goods, start as null rather
             * than empty.
             */
            private List<String> payChannelCodeList;

            private List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList;

            /**
             * matchGoods and matchPayChannel stay false until their setters are called. This class
             * never derives them from payChannelCodeList or applicableToGoodsDtoList.
             */
            private boolean matchGoods;
            private boolean matchPayChannel;
            /**
             * check and extand change only through their setters. The explicit false initialisers
             * give the same value Java already gives an unassigned boolean field.
             */
            private boolean check = false;
            private boolean extand = false;

            public boolean isMatchGoods() {
                return matchGoods;
            }

            public void setMatchGoods(boolean matchGoods) {
                this.matchGoods = matchGoods;
            }

            public boolean isMatchPayChannel() {
                return matchPayChannel;
            }

            public boolean isExtand() {
                return extand;
            }

            public void setExtand(boolean extand) {
                this.extand = extand;
            }

            public void setMatchPayChannel(boolean matchPayChannel) {
                this.matchPayChannel = matchPayChannel;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<String> getPayChannelCodeList() {
                return payChannelCodeList;
            }

            public void setPayChannelCodeList(List<String> payChannelCodeList) {
                this.payChannelCodeList = payChannelCodeList;
            }

            public String getUserPadId() {
                return userPadId;
            }

            public void setUserPadId(String userPadId) {
                this.userPadId = userPadId;
            }

            public String getPadId() {
                return padId;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public String getPadCode() {
                return padCode;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }


            public Long getLeftTimeInMinute() {
                return leftTimeInMinute;
            }

            public void setLeftTimeInMinute(Long leftTimeInMinute) {
                this.leftTimeInMinute = leftTimeInMinute;
            }

            public Long getLeftTimeInSecond() {
                return leftTimeInSecond;
            }

            public void setLeftTimeInSecond(Long leftTimeInSecond) {
                this.leftTimeInSecond = leftTimeInSecond;
            }

            public Long getLeftTimeInDay() {
                return leftTimeInDay;
            }

            public void setLeftTimeInDay(Long leftTimeInDay) {
                this.leftTimeInDay = leftTimeInDay;
            }

            public Long getLeftTimeInHour() {
                return leftTimeInHour;
            }

            public void setLeftTimeInHour(Long leftTimeInHour) {
                this.leftTimeInHour = leftTimeInHour;
            }

            public String getCouponTypeId() {
                return couponTypeId;
            }

            public void setCouponTypeId(String couponTypeId) {
                this.couponTypeId = couponTypeId;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public int getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(int couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public Long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(Long expireTime) {
                this.expireTime = expireTime;
            }

            public List<ApplicableToGoodsDtoListBean> getApplicableToGoodsDtoList() {
                return applicableToGoodsDtoList;
            }

            public void setApplicableToGoodsDtoList(List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList) {
                this.applicableToGoodsDtoList = applicableToGoodsDtoList;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public int getCouponOnlineTime() {
                return couponOnlineTime;
            }

            public void setCouponOnlineTime(int couponOnlineTime) {
                this.couponOnlineTime = couponOnlineTime;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponUseMsg() {
                return couponUseMsg;
            }

            public void setCouponUseMsg(String couponUseMsg) {
                this.couponUseMsg = couponUseMsg;
            }

            public String getCouponUseMsgBrief() {
                return couponUseMsgBrief;
            }

            public void setCouponUseMsgBrief(String couponUseMsgBrief) {
                this.couponUseMsgBrief = couponUseMsgBrief;
            }

            public Long getExpireTimeMills() {
                return expireTimeMills;
            }

            public void setExpireTimeMills(Long expireTimeMills) {
                this.expireTimeMills = expireTimeMills;
            }

            /**
             * One goods entry that a coupon applies to. goodsPrice is a primitive long, so a
             * missing price reads as 0, while the code, id and type strings stay null.
             */
            public static class ApplicableToGoodsDtoListBean extends BaseBean {

                private String goodsCode;
                private String parentGoodsId;
                private String childrenGoodsId;
                private String type;
                private long goodsPrice;

                public String getGoodsCode() {
                    return goodsCode;
                }

                public void setGoodsCode(String goodsCode) {
                    this.goodsCode = goodsCode;
                }

                public long getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(long goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public String getParentGoodsId() {
                    return parentGoodsId;
                }

                public void setParentGoodsId(String parentGoodsId) {
                    this.parentGoodsId = parentGoodsId;
                }

                public String getChildrenGoodsId() {
                    return childrenGoodsId;
                }

                public void setChildrenGoodsId(String childrenGoodsId) {
                    this.childrenGoodsId = childrenGoodsId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }


            }
        }
    }
}
