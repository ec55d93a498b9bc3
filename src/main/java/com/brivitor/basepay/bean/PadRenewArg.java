/*
 * Carries eighteen string values: identity (padCode, padName, userPadId), level and grade,
 * idcCode, three status fields, remaining time, expiry countdown parts and a coupon id. Every
 * field is a String, including the time counts, so callers format and parse any numbers
 * themselves. It can be built empty and filled through setters, or built in one call through the
 * eighteen-argument constructor; either way no value is checked or derived.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadRenewArg extends BaseBean {
    private String padCode;
    private String padName;
    private String userPadId;
    private String padLevel;
    private String padGrade;
    private String idcCode;
    /**
     * padGrantStatus, maintStatus and faultStatus are free strings; no set of allowed values is
     * enforced here.
     */
    private String padGrantStatus;
    private String maintStatus;
    private String faultStatus;
    /**
     * Remaining time is held in three separate strings, and setting one never updates the others,
     * so callers must keep them consistent.
     */
    private String leftOnlineTime;
    private String leftTimeInHour;
    private String leftTimeInMinute;
    /**
     * A String rather than a boolean, so any text is accepted.
     */
    private String expireFlag;
    /**
     * The expiry countdown is split into day, hour, minute and second strings that are stored
     * independently; a minute value of 90 stays 90 and is not carried into the hour field.
     */
    private String expireDisableInDay;
    private String expireDisableInHour;
    private String expireDisableInMinute;
    private String expireDisableInSecond;
    /**
     * Last field and last constructor parameter; null unless a coupon id is given.
     */
    private String couponId;
    
    /**
     * No-argument form for building the object field by field; every field starts null.
     */
    public PadRenewArg() {
        super();
    }
    

    public String getCouponId() {
        return couponId;
    }

    public String getExpireDisableInDay() {
        return expireDisableInDay;
    }

    public String getExpireDisableInHour() {
        return expireDisableInHour;
    }

    public String getExpireDisableInMinute() {
        return expireDisableInMinute;
    }

    public String getExpireDisableInSecond() {
        return expireDisableInSecond;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public String getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public String getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public String getPadLevel() {
        return padLevel;
    }

    public String getPadName() {
        return padName;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExpireDisableInDay(String expireDisableInDay) {
        this.expireDisableInDay = expireDisableInDay;
    }

    public void setExpireDisableInHour(String expireDisableInHour) {
        this.expireDisableInHour = expireDisableInHour;
    }

    public void setExpireDisableInMinute(String expireDisableInMinute) {
        this.expireDisableInMinute = expireDisableInMinute;
    }

    public void setExpireDisableInSecond(String expireDisableInSecond) {
        this.expireDisableInSecond = expireDisableInSecond;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setLeftOnlineTime(String leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setLeftTimeInHour(String leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public void setLeftTimeInMinute(String leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setPadLevel(String padLevel) {
        this.padLevel = padLevel;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    /**
     * Parameters follow the field declaration order. Because all eighteen are Strings, swapping
     * two arguments compiles without error and stores values in the wrong fields, so callers must
     * match this order exactly.
     */
    public PadRenewArg(String padCode, String padName, String userPadId, String padLevel, String padGrade, String idcCode,
                       String padGrantStatus, String maintStatus, String faultStatus, String leftOnlineTime, String leftTimeInHour,
                       String leftTimeInMinute, String expireFlag, String expireDisableInDay, String expireDisableInHour,
                       String expireDisableInMinute, String expireDisableInSecond, String couponId) {
        // Assigns each argument directly, keeping nulls and empty strings exactly as given.
        this.padCode = padCode;
        this.padName = padName;
        this.userPadId = userPadId;
        this.padLevel = padLevel;
        this.padGrade = padGrade;
        this.idcCode = idcCode;
        this.padGrantStatus = padGrantStatus;
        this.maintStatus = maintStatus;
        this.faultStatus = faultStatus;
        this.leftOnlineTime = leftOnlineTime;
        this.leftTimeInHour = leftTimeInHour;
        this.leftTimeInMinute = leftTimeInMinute;
        this.expireFlag = expireFlag;
        this.expireDisableInDay = expireDisableInDay;
        this.expireDisableInHour = expireDisableInHour;
        this.expireDisableInMinute = expireDisableInMinute;
        this.expireDisableInSecond = expireDisableInSecond;
        this.couponId = couponId;
    }

}
