/*
 * Holds a shop listing response as a tree of plain mutable objects. A top-level result code and
 * message wrap one ResultInfoBean, which carries a list of goods entries, a list of coupons and
 * two coupon-entrance strings. Each goods entry may point at one coupon and one UnionPlatformBean,
 * and each coupon carries lists of applicable goods and pay modes. No class here validates, copies
 * or links anything: every getter returns the stored reference and every setter overwrites it, so
 * keeping goods, coupons and their repeated fields consistent is left to whoever fills the tree.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * resultCode is a boxed Integer, so the getter returns null when it was never set. A check such as
 * getResultCode() == 0 would then throw a NullPointerException while unboxing, so compare with
 * equals or test for null first.
 */
public class ShopBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    /**
     * This is the only path to the goods and coupons. It stays null until setResultInfo is called,
     * so code that reaches into the lists must check it first.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this response.
     */
    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation. resultInfo is printed through its own toString,
        // which in turn prints every goods and coupon entry, so the string grows with the whole
        // listing. A null resultInfo prints as the text null rather than throwing.
        return "ShopBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Both lists are null, not empty, until they are set, so a loop over getGoods() or
     * getGoodsCouponDtoList() needs a null check first. The two coupon-entrance values are plain
     * strings, and nothing here turns isShowCouponEntrance into a boolean, so callers compare its
     * text themselves.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * The same list instance is stored and returned, so adding or removing through the getter
         * changes this bean directly.
         */
        private List<GoodsBean> goods;
        /**
         * Kept separately from goods. A GoodsBean's coupon field may hold one of these same
         * objects, but nothing here keeps the two in step.
         */
        private List<GoodsCouponDtoListBean> goodsCouponDtoList;
        /**
         * Held as a String rather than a boolean, so an unset value is null, which is different
         * from any text the response may carry.
         */
        private String isShowCouponEntrance;
        /**
         * Stored exactly as given; no format check is made on it.
         */
        private String couponRedirectUrl;


        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<GoodsCouponDtoListBean> getGoodsCouponDtoList() {
            return goodsCouponDtoList;
        }

        public String getIsShowCouponEntrance() {
            return isShowCouponEntrance;
        }

        public String getCouponRedirectUrl() {
            return couponRedirectUrl;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGoodsCouponDtoList(List<GoodsCouponDtoListBean> goodsCouponDtoList) {
            this.goodsCouponDtoList = goodsCouponDtoList;
        }

        public void setIsShowCouponEntrance(String isShowCouponEntrance) {
            this.isShowCouponEntrance = isShowCouponEntrance;
        }

        public void setCouponRedirectUrl(String couponRedirectUrl) {
            this.couponRedirectUrl = couponRedirectUrl;
        }

        @Override
        public String toString() {
            // The printed label is ResultInfo, not the class name, which matters when searching
            // logs. Each list prints through List.toString, so its elements appear in square
            // brackets, each one through its own toString.
            return "ResultInfo{" +
                    "goods=" + goods +
                    ", goodsCouponDtoList=" + goodsCouponDtoList +
                    ", isShowCouponEntrance='" + isShowCouponEntrance + '\'' +
                    ", couponRedirectUrl='" + couponRedirectUrl + '\'' +
                    '}';
        }

        /**
         * Display strings for a goods entry, reached through GoodsBean.unionPlatform. All five
         * fields are independent strings that are never parsed, so priceText is text only and
         * cannot be used in arithmetic without conversion.
         */
        public static class UnionPlatformBean extends BaseBean {

            /**
             * Written through setLogoImg, whose parameter is named logo.
             */
            private String logoImg;
            private String title;
            private String subTitle;
            private String priceText;
            private String sign;


            public String getLogoImg() {
                return logoImg;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getPriceText() {
                return priceText;
            }

            public String getSign() {
                return sign;
            }

            public void setLogoImg(String logo) {
                this.logoImg = logo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            @Override
            public String toString() {
                // Prints the logoImg field under the key logo, so the log text does not match the
                // field name.
                return "UnionPlatformBean{" +
                        "logo='" + logoImg + '\'' +
                        ", title='" + title + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", priceText='" + priceText + '\'' +
                        ", sign='" + sign + '\'' +
                        '}';
            }
        }

        /**
         * Prices here use mixed types. goodsPrice, originalGoodsPrice and renewGoodsPrice are int,
         * defaultCurrencyGoodsPrice is double, and the discount prices and dailyUnitPrice are
         * strings, so any comparison or sum across them needs explicit conversion. Primitive
         * fields default to 0 or false when never set, so a zero price cannot be told apart from a
         * missing one.
         */
        public static class GoodsBean extends BaseBean {
            private String goodsId;
            private String goodsName;
            private String goodsType;
            private String type;
            /**
             * An int holds values up to 2,147,483,647. Summing prices into an int can overflow:
             * for example, 1,500,000,000 plus 1,500,000,000 wraps to -1,294,967,296, so accumulate
             * totals in a long.
             */
            private int goodsPrice;
            private int originalGoodsPrice;
            private String onlineTime;
            /**
             * A string that is stored and returned as is; nothing here sorts entries by it.
             */
            private String reorder;
            private String isShowSale;
            private String goodsCode;
            private String goodsDiscount;
            private String goodsDetail;
            /**
             * A text flag held alongside the boolean haveDiscount. The two are set independently,
             * and nothing here derives one from the other.
             */
            private String haveDiscountGoods;
            /**
             * The discount* fields describe another goods entry by id, price, unit price and code,
             * all as strings. They are not a reference to a GoodsBean, and nothing here resolves
             * discountGoodsId to one.
             */
            private String discountGoodsId;
            private String discountGoodsPrice;
            private String discountGoodsUnitPrice;
            private String isDiscountGoods;
            private String discountGoodsCode;
            /**
             * This is separate from the int recommend field; setting one leaves the other
             * unchanged.
             */
            private String isRecommend;

            private String angleSign;
            private String dailyUnitPrice;
            private String commodityType;
            /**
             * A mutable selection flag tied to no other field. Setting it on one entry does not
             * clear it on the others, so any single-choice behaviour must be kept by the caller.
             */
            private boolean check;
            private boolean haveDiscount;
            /**
             * couponCode is an int, while couponType and couponVal are strings, and an unset
             * couponCode reads as 0.
             */
            private int couponCode;
            private String couponType;
            private String couponVal;
            /**
             * The field and its accessors share the counp spelling, as in getCounpDiscount, so a
             * rename must change both.
             */
            private String counpDiscount;
            private String counpId;
            /**
             * Holds a coupon object rather than an id. The couponCode, couponType, couponVal,
             * counpDiscount and counpId fields are stored on their own and are not refreshed when
             * this reference changes.
             */
            private GoodsCouponDtoListBean coupon;
            private String buyType;
            /**
             * This is an independent copy of a value that also exists on GoodsCouponDtoListBean.
             * Changing it here does not touch the coupon's padCode.
             */
            private String padCode;
            private String currencyCode;
            private String currencyDisplayCode;
            private String extAdjustCode;
            /**
             * A double cannot represent most decimal fractions exactly; for example, 0.1 + 0.2
             * gives 0.30000000000000004. Round the value before displaying or comparing it.
             */
            private double defaultCurrencyGoodsPrice;
            private String summaryPop;
            private String discountSign;
            private String summary;
            private int renewGoodsPrice;
            private int recommend;
            /**
             * This stays null unless it is set, so read it only after a null check.
             */
            private UnionPlatformBean unionPlatform;
            private String restrictUser;
            /**
             * The field is named isBatch, but it is exposed through isBatch() and
             * setBatch(boolean). The setter can assign without this. because its parameter, batch,
             * does not shadow the field.
             */
            private boolean isBatch;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isBatch() {
                return isBatch;
            }

            public void setBatch(boolean batch) {
                isBatch = batch;
            }

            public String getRestrictUser() {
                return restrictUser;
            }

            public void setRestrictUser(String restrictUser) {
                this.restrictUser = restrictUser;
            }

            public String getAngleSign() {
                return angleSign;
            }

            public void setAngleSign(String angleSign) {
                this.angleSign = angleSign;
            }

            public boolean isHaveDiscount() {
                return haveDiscount;
            }

            public void setHaveDiscount(boolean haveDiscount) {
                this.haveDiscount = haveDiscount;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns 0 both when the price is zero and when it was never set.
             */
            public int getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getOriginalGoodsPrice() {
                return originalGoodsPrice;
            }

            public void setOriginalGoodsPrice(int originalGoodsPrice) {
                this.originalGoodsPrice = originalGoodsPrice;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getReorder() {
                return reorder;
            }

            public void setReorder(String reorder) {
                this.reorder = reorder;
            }

            public String getIsShowSale() {
                return isShowSale;
            }

            public void setIsShowSale(String isShowSale) {
                this.isShowSale = isShowSale;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getGoodsDiscount() {
                return goodsDiscount;
            }

            public void setGoodsDiscount(String goodsDiscount) {
                this.goodsDiscount = goodsDiscount;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }

            public void setGoodsDetail(String goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public String getHaveDiscountGoods() {
                return haveDiscountGoods;
            }

            public void setHaveDiscountGoods(String haveDiscountGoods) {
                this.haveDiscountGoods = haveDiscountGoods;
            }

            public String getDiscountGoodsId() {
                return discountGoodsId;
            }

            public void setDiscountGoodsId(String discountGoodsId) {
                this.discountGoodsId = discountGoodsId;
            }

            public String getDiscountGoodsPrice() {
                return discountGoodsPrice;
            }

            public void setDiscountGoodsPrice(String discountGoodsPrice) {
                this.discountGoodsPrice = discountGoodsPrice;
            }

            public String getDiscountGoodsUnitPrice() {
                return discountGoodsUnitPrice;
            }

            public void setDiscountGoodsUnitPrice(String discountGoodsUnitPrice) {
                this.discountGoodsUnitPrice = discountGoodsUnitPrice;
            }

            public String getIsDiscountGoods() {
                return isDiscountGoods;
            }

            public void setIsDiscountGoods(String isDiscountGoods) {
                this.isDiscountGoods = isDiscountGoods;
            }

            public String getDiscountGoodsCode() {
                return discountGoodsCode;
            }

            public void setDiscountGoodsCode(String discountGoodsCode) {
                this.discountGoodsCode = discountGoodsCode;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getDailyUnitPrice() {
                return dailyUnitPrice;
            }

            public void setDailyUnitPrice(String dailyUnitPrice) {
                this.dailyUnitPrice = dailyUnitPrice;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public int getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(int couponCode) {
                this.couponCode = couponCode;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getCouponVal() {
                return couponVal;
            }

            public void setCouponVal(String couponVal) {
                this.couponVal = couponVal;
            }

            public String getCounpDiscount() {
                return counpDiscount;
            }

            public void setCounpDiscount(String counpDiscount) {
                this.counpDiscount = counpDiscount;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public String getPadCode() {
                return padCode;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            public String getExtAdjustCode() {
                return extAdjustCode;
            }

            public void setExtAdjustCode(String extAdjustCode) {
                this.extAdjustCode = extAdjustCode;
            }

            public double getDefaultCurrencyGoodsPrice() {
                return defaultCurrencyGoodsPrice;
            }

            public void setDefaultCurrencyGoodsPrice(double defaultCurrencyGoodsPrice) {
                this.defaultCurrencyGoodsPrice = defaultCurrencyGoodsPrice;
            }

            public String getCounpId() {
                return counpId;
            }

            public void setCounpId(String counpId) {
                this.counpId = counpId;
            }

            /**
             * Returns the stored instance. If the same object also sits in goodsCouponDtoList, a
             * change made through either path, such as setCheck, is seen by both.
             */
            public GoodsCouponDtoListBean getCoupon() {
                return coupon;
            }

            public void setCoupon(GoodsCouponDtoListBean coupon) {
                this.coupon = coupon;
            }

            public String getSummaryPop() {
                return summaryPop;
            }

            public void setSummaryPop(String summaryPop) {
                this.summaryPop = summaryPop;
            }

            public String getDiscountSign() {
                return discountSign;
            }

            public void setDiscountSign(String discountSign) {
                this.discountSign = discountSign;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getRenewGoodsPrice() {
                return renewGoodsPrice;
            }

            public void setRenewGoodsPrice(int renewGoodsPrice) {
                this.renewGoodsPrice = renewGoodsPrice;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public UnionPlatformBean getUnionPlatform() {
                return unionPlatform;
            }

            public void setUnionPlatform(UnionPlatformBean unionPlatform) {
                this.unionPlatform = unionPlatform;
            }

            @Override
            public String toString() {
                // Prints most fields, including coupon and unionPlatform through their own
                // toString. couponType, couponVal, recommend and isBatch are not in the string, so
                // read those through their getters when tracing values.
                return "GoodsBean{" +
                        "goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsType='" + goodsType + '\'' +
                        ", type='" + type + '\'' +
                        ", goodsPrice=" + goodsPrice +
                        ", originalGoodsPrice=" + originalGoodsPrice +
                        ", onlineTime='" + onlineTime + '\'' +
                        ", reorder='" + reorder + '\'' +
                        ", isShowSale='" + isShowSale + '\'' +
                        ", goodsCode='" + goodsCode + '\'' +
                        ", goodsDiscount='" + goodsDiscount + '\'' +
                        ", goodsDetail='" + goodsDetail + '\'' +
                        ", haveDiscountGoods='" + haveDiscountGoods + '\'' +
                        ", discountGoodsId='" + discountGoodsId + '\'' +
                        ", discountGoodsPrice='" + discountGoodsPrice + '\'' +
                        ", discountGoodsUnitPrice='" + discountGoodsUnitPrice + '\'' +
                        ", isDiscountGoods='" + isDiscountGoods + '\'' +
                        ", discountGoodsCode='" + discountGoodsCode + '\'' +
                        ", isRecommend='" + isRecommend + '\'' +
                        ", angleSign='" + angleSign + '\'' +
                        ", dailyUnitPrice='" + dailyUnitPrice + '\'' +
                        ", commodityType='" + commodityType + '\'' +
                        ", check=" + check +
                        ", haveDiscount=" + haveDiscount +
                        ", couponCode=" + couponCode +
                        ", counpDiscount='" + counpDiscount + '\'' +
                        ", counpId='" + counpId + '\'' +
                        ", coupon=" + coupon +
                        ", buyType='" + buyType + '\'' +
                        ", padCode='" + padCode + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", extAdjustCode='" + extAdjustCode + '\'' +
                        ", defaultCurrencyGoodsPrice=" + defaultCurrencyGoodsPrice +
                        ", summaryPop='" + summaryPop + '\'' +
                        ", discountSign='" + discountSign + '\'' +
                        ", summary='" + summary + '\'' +
                        ", renewGoodsPrice=" + renewGoodsPrice +
                        ", unionPlatform=" + unionPlatform +
                        ", restrictUser=" + restrictUser +
                        '}';
            }
        }

        /**
         * Most numeric fields here are boxed Long or Integer, so unset values read as null and
         * must be checked before unboxing. Only matchGoods, check and extand are primitive
         * booleans. The two lists are null until set and are returned as the same instances that
         * were stored.
         */
        public static class GoodsCouponDtoListBean extends BaseBean {

            private String couponId;
            /**
             * expireTime and expireTimeMills are two separate Long values. Nothing here converts
             * one into the other, so they agree only if both are filled consistently.
             */
            private Long expireTime;
            private Long expireTimeMills;
            /**
             * The four left-time values are independent of each other and of expireTime; none of
             * them is computed here. For example, setting leftTimeInHour to 2 leaves
             * leftTimeInMinute unchanged.
             */
            private Integer leftTimeInHour;
            private Integer leftTimeInDay;
            private Integer leftTimeInMinute;
            private Integer leftTimeInSecond;
            private String couponType;
            /**
             * userPadId is an Integer while padId is a String, so comparing them needs a
             * conversion, for example String.valueOf(userPadId).equals(padId).
             */
            private Integer userPadId;
            private String padCode;
            private String padId;
            /**
             * This is an Integer, while the related GoodsBean.counpDiscount is a String, so
             * matching them needs parsing.
             */
            private Integer couponDiscount;
            private String couponName;
            private String buyType;
            private String couponUseMsg;
            private String couponUseMsgBrief;
            private List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList;
            private List<PayModeDtoListBean> payModeDtoList;
            /**
             * Primitive and false unless set. It is not computed here from
             * applicableToGoodsDtoList.
             */
            private boolean matchGoods;
            /**
             * The explicit false matches the primitive default. Both flags change only through
             * their setters.
             */
            private boolean check = false;
            private boolean extand = false;

            public String getCouponId() {
                return couponId;
            }

            public Long getExpireTime() {
                return expireTime;
            }

            public String getCouponType() {
                return couponType;
            }

            public Integer getUserPadId() {
                return userPadId;
            }

            public String getPadCode() {
                return padCode;
            }

            public String getPadId() {
                return padId;
            }

            public Integer getCouponDiscount() {
                return couponDiscount;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getBuyType() {
                return buyType;
            }

            public String getCouponUseMsg() {
                return couponUseMsg;
            }

            /**
             * Returns the stored list itself, so edits made through it change this coupon.
             */
            public List<ApplicableToGoodsDtoListBean> getApplicableToGoodsDtoList() {
                return applicableToGoodsDtoList;
            }

            public List<PayModeDtoListBean> getPayModeDtoList() {
                return payModeDtoList;
            }

            public boolean isCheck() {
                return check;
            }

            public boolean isMatchGoods() {
                return matchGoods;
            }

            public Long getExpireTimeMills() {
                return expireTimeMills;
            }

            public Integer getLeftTimeInHour() {
                return leftTimeInHour;
            }

            public Integer getLeftTimeInDay() {
                return leftTimeInDay;
            }

            public Integer getLeftTimeInMinute() {
                return leftTimeInMinute;
            }

            public Integer getLeftTimeInSecond() {
                return leftTimeInSecond;
            }

            public String getCouponUseMsgBrief() {
                return couponUseMsgBrief;
            }

            public boolean isExtand() {
                return extand;
            }

            public void setExtand(boolean extand) {
                this.extand = extand;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public void setExpireTime(Long expireTime) {
                this.expireTime = expireTime;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public void setUserPadId(Integer userPadId) {
                this.userPadId = userPadId;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public void setCouponDiscount(Integer couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setCouponUseMsg(String couponUseMsg) {
                this.couponUseMsg = couponUseMsg;
            }

            public void setApplicableToGoodsDtoList(List<ApplicableToGoodsDtoListBean> applicableToGoodsDtoList) {
                this.applicableToGoodsDtoList = applicableToGoodsDtoList;
            }

            public void setPayModeDtoList(List<PayModeDtoListBean> payModeDtoList) {
                this.payModeDtoList = payModeDtoList;
            }

            public void setMatchGoods(boolean matchGoods) {
                this.matchGoods = matchGoods;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setExpireTimeMills(Long expireTimeMills) {
                this.expireTimeMills = expireTimeMills;
            }

            public void setLeftTimeInHour(Integer leftTimeInHour) {
                this.leftTimeInHour = leftTimeInHour;
            }

            public void setLeftTimeInDay(Integer leftTimeInDay) {
                this.leftTimeInDay = leftTimeInDay;
            }

            public void setLeftTimeInMinute(Integer leftTimeInMinute) {
                this.leftTimeInMinute = leftTimeInMinute;
            }

            public void setLeftTimeInSecond(Integer leftTimeInSecond) {
                this.leftTimeInSecond = leftTimeInSecond;
            }

            public void setCouponUseMsgBrief(String couponUseMsgBrief) {
                this.couponUseMsgBrief = couponUseMsgBrief;
            }

            @Override
            public String toString() {
                // Prints the left-time values in the order day, hour, minute, second, which
                // differs from the order of the fields. The nested lists print through their own
                // toString methods.
                return "GoodsCouponDtoListBean{" +
                        "couponId='" + couponId + '\'' +
                        ", expireTime=" + expireTime +
                        ", leftTimeInDay=" + leftTimeInDay +
                        ", leftTimeInHour=" + leftTimeInHour +
                        ", leftTimeInMinute=" + leftTimeInMinute +
                        ", leftTimeInSecond=" + leftTimeInSecond +
                        ", expireTimeMills=" + expireTimeMills +
                        ", couponType='" + couponType + '\'' +
                        ", userPadId=" + userPadId +
                        ", padId='" + padId + '\'' +
                        ", padCode='" + padCode + '\'' +
                        ", couponDiscount=" + couponDiscount +
                        ", couponName='" + couponName + '\'' +
                        ", buyType='" + buyType + '\'' +
                        ", couponUseMsg='" + couponUseMsg + '\'' +
                        ", couponUseMsgBrief='" + couponUseMsgBrief + '\'' +
                        ", payModeDtoList=" + payModeDtoList +
                        ", applicableToGoodsDtoList=" + applicableToGoodsDtoList +
                        ", matchGoods=" + matchGoods +
                        ", check=" + check +
                        ", extand=" + extand +
                        '}';
            }

            /**
             * goodsPrice is a long here but an int in GoodsBean, so a comparison widens the int:
             * 1999 == 1999L is true. Assigning this value back into an int needs a cast, which
             * drops the high bits above the int range.
             */
            public static class ApplicableToGoodsDtoListBean extends BaseBean {

                private String parentGoodsId;
                private String childrenGoodsId;
                private long goodsPrice;
                private String goodsCode;
                /**
                 * Kept as plain text; no set of allowed values is enforced here.
                 */
                private String type;


                public String getParentGoodsId() {
                    return parentGoodsId;
                }

                public String getChildrenGoodsId() {
                    return childrenGoodsId;
                }

                public long getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoodsCode() {
                    return goodsCode;
                }

                public String getType() {
                    return type;
                }

                public void setParentGoodsId(String parentGoodsId) {
                    this.parentGoodsId = parentGoodsId;
                }

                public void setChildrenGoodsId(String childrenGoodsId) {
                    this.childrenGoodsId = childrenGoodsId;
                }

                public void setGoodsPrice(long goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public void setGoodsCode(String goodsCode) {
                    this.goodsCode = goodsCode;
                }

                public void setType(String type) {
                    this.type = type;
                }

                @Override
                public String toString() {
                    return "ApplicableToGoodsDtoListBean{" +
                            "parentGoodsId='" + parentGoodsId + '\'' +
                            ", childrenGoodsId='" + childrenGoodsId + '\'' +
                            ", goodsPrice=" + goodsPrice +
                            ", goodsCode='" + goodsCode + '\'' +
                            ", type='" + type + '\'' +
                            '}';
                }
            }

            /**
             * Wraps a single string and stays null until set. Its only behaviour is the toString
             * below.
             */
            public static class PayModeDtoListBean extends BaseBean {

                private String payMode;

                public String getPayMode() {
                    return payMode;
                }

                public void setPayMode(String payMode) {
                    this.payMode = payMode;
                }

                @Override
                public String toString() {
                    return "PayModeDtoListBean{" +
                            "payMode='" + payMode + '\'' +
                            '}';
                }
            }
        }
    }
}
