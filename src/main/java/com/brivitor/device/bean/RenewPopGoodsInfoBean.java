/*
 * Holds one renewal goods offer as eighteen string fields: ids and names, several prices, discount
 * values, currency codes, an hours figure, a type and descriptive text. It implements Serializable
 * and has only accessors plus a toString that prints every field. No field is computed from
 * another, so every price, discount and currency value must be set on its own.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

public class RenewPopGoodsInfoBean implements Serializable {

    /**
     * Every field is a String, so the object serializes with no custom handling. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field changes it.
     */
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    /**
     * goodsDiscount and goodsDiscountPercent are separate values, and nothing here keeps them
     * consistent.
     */
    private String goodsDiscount;
    private String goodsDiscountPercent;
    private String periodUnit;
    /**
     * Prices are text, not numbers, so doing math needs parsing first. For example, new
     * BigDecimal(goodsPrice) throws on null or on text that is not a number.
     */
    private String goodsPrice;
    private String originalGoodsPrice;
    private String renewGoodsPrice;
    /**
     * dailyUnitPrice is stored, not computed from goodsPrice and a period, so changing one does
     * not update the other.
     */
    private String dailyUnitPrice;
    /**
     * currencyCode and currencyDisplayCode are kept apart, and neither is filled from the other.
     */
    private String currencyCode;
    private String currencyDisplayCode;
    /**
     * Held as a string like every other field, so an unset value reads as null rather than 0.
     */
    private String onlineTimeHours;
    private String commodityType;
    private String summary;
    private String goodsDesc;
    private String goodsDetail;
    /**
     * Another stored price with no link to goodsPrice; both must be set by the caller.
     */
    private String defaultCurrencyGoodsPrice;

    public String getCommodityType() {
        return commodityType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyDisplayCode() {
        return currencyDisplayCode;
    }

    public String getDailyUnitPrice() {
        return dailyUnitPrice;
    }

    public String getDefaultCurrencyGoodsPrice() {
        return defaultCurrencyGoodsPrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public String getGoodsDiscountPercent() {
        return goodsDiscountPercent;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOnlineTimeHours() {
        return onlineTimeHours;
    }

    public String getOriginalGoodsPrice() {
        return originalGoodsPrice;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public String getRenewGoodsPrice() {
        return renewGoodsPrice;
    }

    public String getSummary() {
        return summary;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDisplayCode(String currencyDisplayCode) {
        this.currencyDisplayCode = currencyDisplayCode;
    }

    public void setDailyUnitPrice(String dailyUnitPrice) {
        this.dailyUnitPrice = dailyUnitPrice;
    }

    public void setDefaultCurrencyGoodsPrice(String defaultCurrencyGoodsPrice) {
        this.defaultCurrencyGoodsPrice = defaultCurrencyGoodsPrice;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setGoodsDiscountPercent(String goodsDiscountPercent) {
        this.goodsDiscountPercent = goodsDiscountPercent;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOnlineTimeHours(String onlineTimeHours) {
        this.onlineTimeHours = onlineTimeHours;
    }

    public void setOriginalGoodsPrice(String originalGoodsPrice) {
        this.originalGoodsPrice = originalGoodsPrice;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public void setRenewGoodsPrice(String renewGoodsPrice) {
        this.renewGoodsPrice = renewGoodsPrice;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null prints as 'null', e.g. a null goodsId gives
        // goodsId='null'; output follows field declaration order.
        return "RenewPopGoodsInfoBean{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsDiscount='" + goodsDiscount + '\'' +
                ", goodsDiscountPercent='" + goodsDiscountPercent + '\'' +
                ", periodUnit='" + periodUnit + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", originalGoodsPrice='" + originalGoodsPrice + '\'' +
                ", renewGoodsPrice='" + renewGoodsPrice + '\'' +
                ", dailyUnitPrice='" + dailyUnitPrice + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                ", onlineTimeHours='" + onlineTimeHours + '\'' +
                ", commodityType='" + commodityType + '\'' +
                ", summary='" + summary + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsDetail='" + goodsDetail + '\'' +
                ", defaultCurrencyGoodsPrice='" + defaultCurrencyGoodsPrice + '\'' +
                '}';
    }
}
