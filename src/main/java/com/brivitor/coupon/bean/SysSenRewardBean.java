/*
 * Models a result made of a boxed code, a message and a ResultInfoBean. That ResultInfoBean holds
 * lists of rewards, goods price entries and floating icons, plus a points popup and a
 * CheckRemindDtoBean. The nested static classes mirror that tree, and RewardInfoListBean
 * optionally holds a CouponDtoBean, so a reader walks from resultInfo to a list, then to each item
 * and its coupon. Nothing fills defaults, so every level can be null and each must be checked
 * before the next is read. The four string constants name reward type codes, and every class only
 * stores values and prints them.
 */
package com.brivitor.coupon.bean;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class SysSenRewardBean extends BaseBean {

    //补签奖励类型
    public static final String PAD_TIME_REWARD_TYPE = "0";//时长

    /**
     * The codes are Strings, not ints, so compare with COUPON_REWARD_TYPE.equals(value); calling
     * equals on the constant also keeps a null value from throwing.
     */
    public static final String COUPON_REWARD_TYPE = "1";//优惠券

    public static final String SAPPHIRE_REWARD_TYPE = "2";//蓝宝石

    /**
     * These are the same four values, 0 to 3, listed for CheckRemindDtoBean.desireRewardType, so
     * that field can be matched against these constants directly.
     */
    public static final String FREE_PAD_REWARD_TYPE = "3";//免费试用云机

    /**
     * This is a boxed Integer, so it is null when never set, and unboxing it, as in
     * getResultCode() == 0 or passing it to an int parameter, then throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Every nested read starts from this field, so a null here means no rewards, icons, popup or
     * reminder can be reached.
     */
    private ResultInfoBean resultInfo;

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
     * resultInfo prints through its own toString, so one call renders the whole tree down to each
     * CouponDtoBean, which can grow long when the lists are large.
     */
    @Override
    public String toString() {
        return "SysSenRewardBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Groups five independent payloads, any of which may be null on its own. The setters store the
     * given references and the getters return them unchanged, so editing a returned list edits
     * this bean's list.
     */
    public static class ResultInfoBean extends BaseBean{

        private List<RewardInfoListBean> rewardInfoList;
        private List<GoodsPriceUserLogListBean> goodsPriceUserLogList;
        /**
         * Unlike its list-typed neighbours, this holds a single popup object.
         */
        private PopInfoDtoBean popInfoDto;
        /**
         * Reuses the top-level CheckRemindDtoBean rather than a nested class, so its fields,
         * string flags and toString are those of that type.
         */
        private CheckRemindDtoBean checkRemindDto;
        /**
         * The element type extends FloatWindowData, so each item can be passed anywhere that type
         * is accepted.
         */
        private List<FloatIconListBean> floatIconList;

        public CheckRemindDtoBean getCheckRemindDto() {
            return checkRemindDto;
        }

        public List<FloatIconListBean> getFloatIconList() {
            return floatIconList;
        }

        public List<GoodsPriceUserLogListBean> getGoodsPriceUserLogList() {
            return goodsPriceUserLogList;
        }

        public PopInfoDtoBean getPopInfoDto() {
            return popInfoDto;
        }

        public List<RewardInfoListBean> getRewardInfoList() {
            return rewardInfoList;
        }

        public void setCheckRemindDto(CheckRemindDtoBean checkRemindDto) {
            this.checkRemindDto = checkRemindDto;
        }

        public void setFloatIconList(List<FloatIconListBean> floatIconList) {
            this.floatIconList = floatIconList;
        }

        public void setGoodsPriceUserLogList(List<GoodsPriceUserLogListBean> goodsPriceUserLogList) {
            this.goodsPriceUserLogList = goodsPriceUserLogList;
        }

        public void setPopInfoDto(PopInfoDtoBean popInfoDto) {
            this.popInfoDto = popInfoDto;
        }

        public void setRewardInfoList(List<RewardInfoListBean> rewardInfoList) {
            this.rewardInfoList = rewardInfoList;
        }

        @Override
        public String toString() {
            // The lists print via List.toString, for example [RewardInfoListBean{...},
            // RewardInfoListBean{...}], and a null list prints as null.
            return "ResultInfoBean{" +
                    "rewardInfoList=" + rewardInfoList +
                    ", goodsPriceUserLogList=" + goodsPriceUserLogList +
                    ", popInfoDto=" + popInfoDto +
                    ", checkRemindDto=" + checkRemindDto +
                    ", floatIconList=" + floatIconList +
                    '}';
        }

        /**
         * Both values stay as text with no conversion, so a caller that needs pointValue as a
         * number must parse it and handle NumberFormatException on bad input.
         */
        public static class PopInfoDtoBean extends BaseBean {
            private String pointMsg;
            private String pointValue;

            public String getPointMsg() {
                return pointMsg;
            }

            public String getPointValue() {
                return pointValue;
            }

            public void setPointMsg(String pointMsg) {
                this.pointMsg = pointMsg;
            }

            public void setPointValue(String pointValue) {
                this.pointValue = pointValue;
            }

            @Override
            public String toString() {
                // The label is PopInfoDto, not the class name, so a log search for PopInfoDtoBean
                // will not find this output.
                return "PopInfoDto{" +
                        "pointMsg='" + pointMsg + '\'' +
                        ", pointValue='" + pointValue + '\'' +
                        '}';
            }
        }

        /**
         * Adds an image URL, a remaining time in milliseconds, an activity code, a unique code and
         * a detail URL on top of whatever FloatWindowData provides.
         */
        public static class FloatIconListBean extends FloatWindowData{

            private String floatIconImgUrl;
            /**
             * This is a primitive long, so it reads 0 when never set, and an unset value cannot be
             * told apart from a real zero.
             */
            private long activityLeftTimeMillis;
            //活动分类编码
            private String activityCode;
            /**
             * This is a free-form string; nothing here checks that it is unique across the list.
             */
            private String uniqueCode;
            //链接对应的url地址
            private String detailUrl;

            public String getActivityCode() {
                return activityCode;
            }

            public long getActivityLeftTimeMillis() {
                return activityLeftTimeMillis;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getFloatIconImgUrl() {
                return floatIconImgUrl;
            }

            public String getUniqueCode() {
                return uniqueCode;
            }

            public void setActivityCode(String activityCode) {
                this.activityCode = activityCode;
            }

            /**
             * The value is stored as given, so a negative or stale remaining time is kept
             * unchanged.
             */
            public void setActivityLeftTimeMillis(long activityLeftTimeMillis) {
                this.activityLeftTimeMillis = activityLeftTimeMillis;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setFloatIconImgUrl(String floatIconImgUrl) {
                this.floatIconImgUrl = floatIconImgUrl;
            }

            public void setUniqueCode(String uniqueCode) {
                this.uniqueCode = uniqueCode;
            }

            @Override
            public String toString() {
                // This prints only the five fields declared here; it does not call super.toString,
                // so no FloatWindowData state shows up in the output.
                return "FloatIconListBean{" +
                        "floatIconImgUrl='" + floatIconImgUrl + '\'' +
                        ", activityLeftTimeMillis=" + activityLeftTimeMillis +
                        ", activityCode='" + activityCode + '\'' +
                        ", uniqueCode='" + uniqueCode + '\'' +
                        ", detailUrl='" + detailUrl + '\'' +
                        '}';
            }
        }

        /**
         * One goods price entry, made of ids and a name, region and currency codes, a from and to
         * price, and a deadline.
         */
        public static class GoodsPriceUserLogListBean extends BaseBean{

            private String goodsPriceUserLogId;
            private String goodsId;
            private String goodsName;
            private String regionCode;
            private String currencyCode;
            private String currencyDisplayCode;
            /**
             * The prices are Strings, so comparing them directly goes by characters, not amounts.
             * For example, "9.00".compareTo("12.50") is positive because '9' sorts after '1', so
             * parse both values, for example with BigDecimal, before comparing.
             */
            private String fromGoodsPrice;
            private String toGoodsPrice;
            /**
             * This is a primitive long that defaults to 0, unlike the boxed Long expireTimeMills
             * in RewardInfoListBean, which is null when not set.
             */
            private long deadlineTime;

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public long getDeadlineTime() {
                return deadlineTime;
            }

            public String getFromGoodsPrice() {
                return fromGoodsPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPriceUserLogId() {
                return goodsPriceUserLogId;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public String getToGoodsPrice() {
                return toGoodsPrice;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            public void setDeadlineTime(long deadlineTime) {
                this.deadlineTime = deadlineTime;
            }

            public void setFromGoodsPrice(String fromGoodsPrice) {
                this.fromGoodsPrice = fromGoodsPrice;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPriceUserLogId(String goodsPriceUserLogId) {
                this.goodsPriceUserLogId = goodsPriceUserLogId;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setToGoodsPrice(String toGoodsPrice) {
                this.toGoodsPrice = toGoodsPrice;
            }

            @Override
            public String toString() {
                return "GoodsPriceUserLogListBean{" +
                        "goodsPriceUserLogId='" + goodsPriceUserLogId + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", regionCode='" + regionCode + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", fromGoodsPrice='" + fromGoodsPrice + '\'' +
                        ", toGoodsPrice='" + toGoodsPrice + '\'' +
                        ", deadlineTime=" + deadlineTime +
                        '}';
            }
        }

        /**
         * One granted reward, made of an id, a type code string, a title, an expiry in
         * milliseconds and an optional coupon.
         */
        public static class RewardInfoListBean extends BaseBean {

            /**
             * userRewardDetailId is boxed and null when unset, so unbox it only after a null
             * check.
             */
            private Integer userRewardDetailId;
            private String rewardType;
            private String title;
            /**
             * This is a boxed Long, so arithmetic such as getExpireTimeMills() -
             * System.currentTimeMillis() unboxes it and throws NullPointerException when it is
             * null.
             */
            private Long expireTimeMills;
            /**
             * This can be null for rewards that carry no coupon, so check it before reading any
             * coupon field.
             */
            private CouponDtoBean couponDto;

            public CouponDtoBean getCouponDto() {
                return couponDto;
            }

            public Long getExpireTimeMills() {
                return expireTimeMills;
            }

            public String getRewardType() {
                return rewardType;
            }

            public String getTitle() {
                return title;
            }

            public Integer getUserRewardDetailId() {
                return userRewardDetailId;
            }

            public void setCouponDto(CouponDtoBean couponDto) {
                this.couponDto = couponDto;
            }

            public void setExpireTimeMills(Long expireTimeMills) {
                this.expireTimeMills = expireTimeMills;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserRewardDetailId(Integer userRewardDetailId) {
                this.userRewardDetailId = userRewardDetailId;
            }

            @Override
            public String toString() {
                return "RewardInfoListBean{" +
                        "userRewardDetailId=" + userRewardDetailId +
                        ", rewardType='" + rewardType + '\'' +
                        ", title='" + title + '\'' +
                        ", expireTimeMills=" + expireTimeMills +
                        ", couponDto=" + couponDto +
                        '}';
            }

            /**
             * Holds the coupon's id, name, type, discount and buy type, expiry values, and
             * remaining time split by the four leftTimeIn fields.
             */
            public static class CouponDtoBean extends BaseBean{
                /**
                 * 剩余有效期
                 */
                private int couponOnlineTime;

                private String couponId;
                /**
                 * expireTime and expireTimeMills are separate fields that are set independently;
                 * nothing here derives one from the other or keeps them equal.
                 */
                private Long expireTime;
                /**
                 * These four boxed Integers are each nullable on their own, and no code here keeps
                 * them consistent with each other or with the expiry fields.
                 */
                private Integer leftTimeInDay;
                private Integer leftTimeInHour;
                private Integer leftTimeInMinute;
                private Integer leftTimeInSecond;
                private Long expireTimeMills;
                private String couponType;
                /**
                 * couponDiscount is boxed, so it can be null, and unboxing it for arithmetic
                 * throws NullPointerException in that case.
                 */
                private Integer couponDiscount;
                private String couponName;
                private String buyType;

                public String getBuyType() {
                    return buyType;
                }

                public Integer getCouponDiscount() {
                    return couponDiscount;
                }

                public String getCouponId() {
                    return couponId;
                }

                public String getCouponName() {
                    return couponName;
                }

                /**
                 * This returns a primitive int that is 0 when unset, so unlike the boxed getters
                 * around it, reading it never throws.
                 */
                public int getCouponOnlineTime() {
                    return couponOnlineTime;
                }

                public String getCouponType() {
                    return couponType;
                }

                public Long getExpireTime() {
                    return expireTime;
                }

                public Long getExpireTimeMills() {
                    return expireTimeMills;
                }

                public Integer getLeftTimeInDay() {
                    return leftTimeInDay;
                }

                public Integer getLeftTimeInHour() {
                    return leftTimeInHour;
                }

                public Integer getLeftTimeInMinute() {
                    return leftTimeInMinute;
                }

                public Integer getLeftTimeInSecond() {
                    return leftTimeInSecond;
                }

                public void setBuyType(String buyType) {
                    this.buyType = buyType;
                }

                public void setCouponDiscount(Integer couponDiscount) {
                    this.couponDiscount = couponDiscount;
                }

                public void setCouponId(String couponId) {
                    this.couponId = couponId;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public void setCouponOnlineTime(int couponOnlineTime) {
                    this.couponOnlineTime = couponOnlineTime;
                }

                public void setCouponType(String couponType) {
                    this.couponType = couponType;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
                }

                public void setExpireTimeMills(Long expireTimeMills) {
                    this.expireTimeMills = expireTimeMills;
                }

                public void setLeftTimeInDay(Integer leftTimeInDay) {
                    this.leftTimeInDay = leftTimeInDay;
                }

                public void setLeftTimeInHour(Integer leftTimeInHour) {
                    this.leftTimeInHour = leftTimeInHour;
                }

                public void setLeftTimeInMinute(Integer leftTimeInMinute) {
                    this.leftTimeInMinute = leftTimeInMinute;
                }

                public void setLeftTimeInSecond(Integer leftTimeInSecond) {
                    this.leftTimeInSecond = leftTimeInSecond;
                }

                @Override
                public String toString() {
                    // The output covers every field except couponOnlineTime, so read that value
                    // through its getter. couponId is printed without the quotes used for the
                    // other strings.
                    return "CouponDtoBean{" +
                            "couponId=" + couponId +
                            ", expireTime=" + expireTime +
                            ", leftTimeInDay=" + leftTimeInDay +
                            ", leftTimeInHour=" + leftTimeInHour +
                            ", leftTimeInMinute=" + leftTimeInMinute +
                            ", leftTimeInSecond=" + leftTimeInSecond +
                            ", expireTimeMills=" + expireTimeMills +
                            ", couponType='" + couponType + '\'' +
                            ", couponDiscount=" + couponDiscount +
                            ", couponName='" + couponName + '\'' +
                            ", buyType='" + buyType + '\'' +
                            '}';
                }
            }
        }
    }
}
