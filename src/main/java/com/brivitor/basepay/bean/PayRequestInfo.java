/*
 * Holds the values of one payment order request as a mutable bean that callers fill through
 * setters and read back through getters. Nothing is computed here: each accessor reads or writes
 * exactly one field, with no checks, so fields marked as required in their comments are not
 * enforced. Those fields stay null, 0 or false until set, and only quantity starts at a
 * non-default value of 1. The nested ParamsBean groups a further three codes and is held by
 * reference in params. Both classes extend BaseBean and build their own toString text by hand.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * No rule ties fields together: price, payPrice, reducedPrice, usdPrice and discountGoodsPrice are
 * independent doubles, and no setter derives one from another, so callers must keep them
 * consistent themselves.
 */
public class PayRequestInfo extends BaseBean {

    /**
     * 商品名称(必传)
     */
    private String goodsName;
    /**
     * 商品id(必传)
     */
    private String goodsId;
    /**
     * 云机code(必传)
     */
    private String padCode;
    /**
     * 云机名称(必传)（换机专用）
     */
    private String padName;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 优惠券code
     */
    private String couponCode;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 业务类型
     */
    private String orderBizType;
    // 支付方式
    private String payModeCode;
    // 机房code
    private String idcCode;
    // 描述
    private String des;
    // 外部订单号(必传)
    private String outOrderId;
    // 支付id
    private String payId;
    // 当前商品价格(必传)
    private double price;
    // 商品Code
    private String goodsCode;
    // 商品折扣
    private String goodsDiscount;
    // 是否有折购商品 - true - 有折购商品
    private boolean haveDiscountGoods;
    // 是否是推荐商品
    private String isRecommend;
    // 商品类型
    private String type;
    // 商品分类
    private String goodsType;
    // 商品分类id
    private String goodsClassifyId;
    // 令牌
    private String token;
    // 购买时长
    private String onlineTime;
    // 商品分类值
    private String classifyValue;
    // 商品选项 JSON
    private String goodsOptionsTypeValueJson;
    // 机房名称
    private String idcNickName;
    // 云机系统名称
    private String systemVersionName;
    // 云机系统版本
    private String systemVersion;
    // 购买数量
    private long quantity = 1;
    // 折购商品id
    private String discountGoodsId;
    // 折购商品商品Code
    private String discountGoodsCode;
    // 折购商品价格
    private double discountGoodsPrice;
    // 优惠券类型id
    private String couponTypeId;
    // 游戏id
    private String gameId;
    // 入口类型
    private int enterType;
    // 是否是0元商品
    private boolean isFree;
    // 云机等级
    private String padGrade;
    // 订单金额
    private double payPrice;
    // 货币代码
    private String currencyCode;
    // 货币显示代码
    private String currencyDisplayCode;
    // 支付类型
    private String payMethod;
    // 支付路径
    private int payPath;
    // 是否是自动支付
    private boolean isAutoPay;
    // 支付渠道code
    private String payChannelCode;
    // 支付url
    private String payUrl;
    // 打开方式
    private String openBrowser;
    // 支付方式名称
    private String payModeName;

    // 美元价格(必传)
    private double usdPrice;

    // 优惠券类型
    private String couponType;
    // 区域标识
    private String regionCode;
    // 优惠券状态
    private int couponStatusCode;
    // 优惠券的上线时间
    private int couponOnlineTime;

    // 换机云机code
    private String padCodes;

    // 业务码
    private String eventCode;
    /* 云机时间 */
    private long padTime;

    // 创建preId需要的参数
    private ParamsBean params;

    // 请求码
    private int requestCode;
    // 用户id
    private String userId;

    // 是否是联合会员
    private boolean isisUnionVip;

    /**
     * 是否自动选择优惠
     */
    private boolean autoChooseDiscount;

    // 使用优惠券后的商品价格
    private double reducedPrice;

    /**
     * A class-level constant key, not part of any one order's data; it is paired with
     * PAD_SYSTEM_VERSION_KEY below.
     */
    public final static String PAD_IDC_KEY = "idc_code";

    public final static String PAD_SYSTEM_VERSION_KEY = "rom_version";

    // 创建preId的时间
    private long createPreIdTime;

    /**
     * Accessors below run in alphabetical order rather than field order. Each getter returns the
     * stored value and each setter overwrites it without validation, so null, empty strings and
     * negative numbers are all kept as given.
     */
    public String getClassifyValue() {
        return classifyValue;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponOnlineTime() {
        return couponOnlineTime;
    }

    public int getCouponStatusCode() {
        return couponStatusCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }

    public long getCreatePreIdTime() {
        return createPreIdTime;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyDisplayCode() {
        return currencyDisplayCode;
    }

    public String getDes() {
        return des;
    }

    public String getDiscountGoodsCode() {
        return discountGoodsCode;
    }

    public String getDiscountGoodsId() {
        return discountGoodsId;
    }

    public double getDiscountGoodsPrice() {
        return discountGoodsPrice;
    }

    public String getEventCode() {
        return eventCode;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Reads giftId, which is declared after ParamsBean near the end of the class; Java lets
     * methods use a field declared later, so that placement has no effect.
     */
    public String getGiftId() {
        return giftId;
    }

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Held as raw text; nothing here parses or checks the JSON, so malformed text passes through
     * unchanged.
     */
    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getIdcNickName() {
        return idcNickName;
    }

    /**
     * isRecommend is a String, not a boolean, so its accessors are getIsRecommend/setIsRecommend
     * and hold whatever text the caller passes.
     */
    public String getIsRecommend() {
        return isRecommend;
    }

    /**
     * Kept as text rather than a number; no parsing or unit handling happens here.
     */
    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOpenBrowser() {
        return openBrowser;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPadCode() {
        return padCode;
    }

    /**
     * Separate from padCode; setting one never updates the other, so a caller that needs both must
     * set both.
     */
    public String getPadCodes() {
        return padCodes;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadName() {
        return padName;
    }

    public long getPadTime() {
        return padTime;
    }

    /**
     * Returns the held ParamsBean itself, not a copy, so changes made through it show in this
     * request; it is null until setParams is called.
     */
    public ParamsBean getParams() {
        return params;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayModeCode() {
        return payModeCode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public int getPayPath() {
        return payPath;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Defaults to 1 from the field initialiser, so a request built without setQuantity still
     * reports one unit; setQuantity accepts any long, including 0 or negatives.
     */
    public long getQuantity() {
        return quantity;
    }

    /**
     * Stored as given; setReducedPrice does not look at price or the coupon fields, and 0.0 means
     * both "never set" and a real zero amount.
     */
    public double getReducedPrice() {
        return reducedPrice;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getSystemVersionName() {
        return systemVersionName;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    /**
     * Kept apart from price and payPrice; no conversion between this and the other amounts happens
     * here, so the caller supplies each one.
     */
    public double getUsdPrice() {
        return usdPrice;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAutoChooseDiscount() {
        return autoChooseDiscount;
    }

    /**
     * The field keeps the is prefix while the accessors are isAutoPay/setAutoPay, so under
     * JavaBeans naming the property is autoPay; isFree/setFree follow the same pattern with
     * property free.
     */
    public boolean isAutoPay() {
        return isAutoPay;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isHaveDiscountGoods() {
        return haveDiscountGoods;
    }

    /**
     * The accessor name is the field name isisUnionVip with the is prefix added again, so under
     * JavaBeans naming the property is isisUnionVip.
     */
    public boolean isIsisUnionVip() {
        return isisUnionVip;
    }

    public void setAutoChooseDiscount(boolean autoChooseDiscount) {
        this.autoChooseDiscount = autoChooseDiscount;
    }

    public void setAutoPay(boolean autoPay) {
        isAutoPay = autoPay;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponOnlineTime(int couponOnlineTime) {
        this.couponOnlineTime = couponOnlineTime;
    }

    public void setCouponStatusCode(int couponStatusCode) {
        this.couponStatusCode = couponStatusCode;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public void setCreatePreIdTime(long createPreIdTime) {
        this.createPreIdTime = createPreIdTime;
    }

    /**
     * Independent of currencyDisplayCode; setting one leaves the other as it was.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDisplayCode(String currencyDisplayCode) {
        this.currencyDisplayCode = currencyDisplayCode;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDiscountGoodsCode(String discountGoodsCode) {
        this.discountGoodsCode = discountGoodsCode;
    }

    public void setDiscountGoodsId(String discountGoodsId) {
        this.discountGoodsId = discountGoodsId;
    }

    public void setDiscountGoodsPrice(double discountGoodsPrice) {
        this.discountGoodsPrice = discountGoodsPrice;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Writes only isFree; it does not touch price, payPrice or reducedPrice, so a true flag and a
     * non-zero price can both be held at once.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * giftId is not part of toString output, so a value set here does not appear in that text.
     */
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Changes only the flag, not discountGoodsId, discountGoodsCode or discountGoodsPrice, so
     * callers set those related fields themselves.
     */
    public void setHaveDiscountGoods(boolean haveDiscountGoods) {
        this.haveDiscountGoods = haveDiscountGoods;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setIdcNickName(String idcNickName) {
        this.idcNickName = idcNickName;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsisUnionVip(boolean isisUnionVip) {
        this.isisUnionVip = isisUnionVip;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOpenBrowser(String openBrowser) {
        this.openBrowser = openBrowser;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadCodes(String padCodes) {
        this.padCodes = padCodes;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPadTime(long padTime) {
        this.padTime = padTime;
    }

    /**
     * Stores the reference as is; passing null makes the outer toString print params=null.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayModeCode(String payModeCode) {
        this.payModeCode = payModeCode;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public void setPayPath(int payPath) {
        this.payPath = payPath;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setReducedPrice(double reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setSystemVersionName(String systemVersionName) {
        this.systemVersionName = systemVersionName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsdPrice(double usdPrice) {
        this.usdPrice = usdPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A static nested class, so it can be created without an outer PayRequestInfo instance; like
     * the outer class, it adds no checks to its setters.
     */
    public static class ParamsBean extends BaseBean {
        /**
         * Separate from the outer PayRequestInfo.goodsCode; nothing here copies one into the
         * other.
         */
        private String goodsCode;
        private String basePlanCode;

        public String getOfferId() {
            return offerId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        /**
         * Declared after its getter and setter above; field order inside a class does not matter
         * to methods.
         */
        private String offerId;

        public String getBasePlanCode() {
            return basePlanCode;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setBasePlanCode(String basePlanCode) {
            this.basePlanCode = basePlanCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, and a null field shows as 'null' because string
            // concatenation turns a null reference into the text null. Example: goodsCode "A1"
            // with the others unset gives paramsBean{goodsCode='A1', basePlanCode='null',
            // offerId='null'}.
            return "paramsBean{" +
                    "goodsCode='" + goodsCode + '\'' +
                    ", basePlanCode='" + basePlanCode + '\'' +
                    ", offerId='" + offerId + '\'' +
                    '}';
        }
    }

    // 礼包id
    private String giftId;

    /**
     * Assembled by hand in a fixed order, so a new field appears only once it is appended here.
     * giftId, couponType, couponOnlineTime and createPreIdTime are not included.
     */
    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, while numbers, booleans, params and
        // padCodes are not. params is rendered through ParamsBean.toString, or as the bare text
        // null when unset.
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
                ", haveDiscountGoods=" + haveDiscountGoods +
                ", isRecommend='" + isRecommend + '\'' +
                ", type='" + type + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", token='" + token + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", idcNickName='" + idcNickName + '\'' +
                ", systemVersionName='" + systemVersionName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", quantity=" + quantity +
                ", discountGoodsId='" + discountGoodsId + '\'' +
                ", discountGoodsCode='" + discountGoodsCode + '\'' +
                ", discountGoodsPrice=" + discountGoodsPrice +
                ", couponId='" + couponId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", enterType=" + enterType +
                ", isFree=" + isFree +
                ", padGrade='" + padGrade + '\'' +
                ", payPrice=" + payPrice +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payId='" + payId + '\'' +
                ", payPath=" + payPath +
                ", isAutoPay=" + isAutoPay +
                ", requestCode=" + requestCode +
                ", userId='" + userId + '\'' +
                ", eventCode='" + eventCode + '\'' +
                ", payChannelCode='" + payChannelCode + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", openBrowser='" + openBrowser + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", usdPrice=" + usdPrice +
                ", regionCode='" + regionCode + '\'' +
                ", couponStatusCode=" + couponStatusCode +
                ", couponTypeId='" + couponTypeId + '\'' +
                ", padName='" + padName + '\'' +
                ", padTime=" + padTime +
                ", params=" + params +
                ", isisUnionVip=" + isisUnionVip +
                ", autoChooseDiscount=" + autoChooseDiscount +
                ", reducedPrice=" + reducedPrice +
                ", padCodes=" + padCodes +
                '}';
    }
}
