/*
 * Carries the properties a payment flow needs about an order and its target pad. These cover
 * whether the order is free, the entering page type, the order type, pad identity and display
 * data, classification values with grade levels, coupon, renewal and selection flags, and device
 * status and remaining-time display strings. Objects are built either with the no-arg constructor
 * plus setters, or with one of five overloaded constructors, each filling a longer run of the same
 * leading arguments. Field initializers give quantity 1, the three grade levels -1 and single-pad
 * selection true, and these values survive any constructor that does not assign them.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 配置属性配置表
 *
 */

public class PayPropertyBean extends BaseBean {

    /**
     * Leaves every field at its initializer: quantity 1, grade levels -1, isJumpSingleChoosePad
     * true, the other booleans false, padTime and enterType 0 and all strings null.
     */
    public PayPropertyBean() {
    }

    private boolean isFree;//是否免费订单(false:非免费的支付流程)
    private int enterType;//支付来自使用支付流程的页面类型（1表示裸机，2表示虚拟机,3未知）
    /**
     * Stored as free text; nothing here checks the value against a fixed set, so a misspelled type
     * passes through unchanged.
     */
    private String orderBizType;//订单类型,PayConstants中的常量
    private String padCode;
    private String classifyValue;//所属分类，用于匹配机型（普通:暂不让后端区分等级；虚拟机：需要后端来区分等级）
    private String padGrade;//pad价格标识
    private String padName;//pad展示名字
    private long padTime;//pad时常 单位为m
    private String gameIds;//gameIds 展示使用
    private String lowClassifyValue;//所属smallClassifyValue等级
    private String highClassifyValue;//所属bigClassifyValue等级
    /**
     * All three grade levels start at -1, and only the two longest constructors or the setters
     * overwrite any of them, so reading -1 means either no value was supplied or -1 was passed in.
     */
    private int lowClassifyValueGradeLevel = -1;//所属smallClassifyValue对应的等级
    private int highClassifyValueGradeLevel = -1;//所属bigClassifyValue对应的等级
    private int classifyValueGradeLevel = -1;//所属classifyValue对应的等级
    private String couponId;//优惠券Id
    private String romVersionValue;//用于广告位跳转时，按照广告位内容的规格数据跳转
    private String userPadId;
    /**
     * Starts at 1 rather than 0, and no constructor assigns it, so only setQuantity changes it;
     * the value is not range-checked, so 0 or a negative count is accepted.
     */
    private int quantity = 1;//订单购买数量，支付成功之后立即跳转使用支付流程的页面时使用
    /**
     * A single String held alongside padCode; nothing here splits or joins it, and no constructor
     * sets it.
     */
    private String padCodes;
    private String padLevel;//padLevel--续费流程专用（判别是否续费，还是重新购买）
    private String buyActiveTab;//第二次打开升级续费页面是的默认tabkey
    private boolean isJumpBatchChoosePad;//是否跳转到多选续费选择虚拟机
    /**
     * Defaults to true while isJumpBatchChoosePad defaults to false; no code here keeps the two
     * exclusive, so setting one never clears the other.
     */
    private boolean isJumpSingleChoosePad = true;//是否跳转到单选选择虚拟机
    private boolean isBatch;//是否是从多选升级选择进来的
    private String idcCode;//主节点编码
    private String padGrantStatus;//授权状态
    private String maintStatus;//维护状态
    private String faultStatus;//故障状态
    /**
     * Kept as a String rather than a boolean, so callers must compare text values to test expiry.
     */
    private String expireFlag;//设备是否过期
    private String leftOnlineTime;//设备在线时长
    /**
     * The remaining-time and expiry values are display strings, so no arithmetic or unit
     * conversion is done on them here; for example, an hour part and a minute part are stored
     * separately and never combined.
     */
    private String leftTimeInHour;//剩余时长显示，小时部分
    private String leftTimeInMinute;//剩余时长显示，分钟部分
    private String expireDisableInDay;//设备过期后不可使用剩余时长显示-天
    private String expireDisableInHour;//设备过期后不可使用剩余时长显示-小时
    private String expireDisableInMinute;//设备过期后不可使用剩余时长显示-分钟
    private String expireDisableInSecond;//设备过期后不可使用剩余时长显示-秒钟

    public String getBuyActiveTab() {
        return buyActiveTab;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public int getClassifyValueGradeLevel() {
        return classifyValueGradeLevel;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getEnterType() {
        return enterType;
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

    public String getGameIds() {
        return gameIds;
    }

    public String getHighClassifyValue() {
        return highClassifyValue;
    }

    public int getHighClassifyValueGradeLevel() {
        return highClassifyValueGradeLevel;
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

    public String getLowClassifyValue() {
        return lowClassifyValue;
    }

    public int getLowClassifyValueGradeLevel() {
        return lowClassifyValueGradeLevel;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadCodes() {
        return padCodes;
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

    /**
     * Stays 0 when the object came from the no-arg constructor or the seven-argument constructor,
     * because neither assigns it.
     */
    public long getPadTime() {
        return padTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRomVersionValue() {
        return romVersionValue;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isJumpBatchChoosePad() {
        return isJumpBatchChoosePad;
    }

    public boolean isJumpSingleChoosePad() {
        return isJumpSingleChoosePad;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public void setBuyActiveTab(String buyActiveTab) {
        this.buyActiveTab = buyActiveTab;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    /**
     * Accepts any int, including -1, without checks.
     */
    public void setClassifyValueGradeLevel(int classifyValueGradeLevel) {
        this.classifyValueGradeLevel = classifyValueGradeLevel;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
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

    /**
     * Paired with isFree(); the setter drops the "is" prefix from the field name.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }

    public void setHighClassifyValue(String highClassifyValue) {
        this.highClassifyValue = highClassifyValue;
    }

    public void setHighClassifyValueGradeLevel(int highClassifyValueGradeLevel) {
        this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setJumpBatchChoosePad(boolean jumpBatchChoosePad) {
        isJumpBatchChoosePad = jumpBatchChoosePad;
    }

    public void setJumpSingleChoosePad(boolean jumpSingleChoosePad) {
        isJumpSingleChoosePad = jumpSingleChoosePad;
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

    public void setLowClassifyValue(String lowClassifyValue) {
        this.lowClassifyValue = lowClassifyValue;
    }

    public void setLowClassifyValueGradeLevel(int lowClassifyValueGradeLevel) {
        this.lowClassifyValueGradeLevel = lowClassifyValueGradeLevel;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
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

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setPadLevel(String padLevel) {
        this.padLevel = padLevel;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPadTime(long padTime) {
        this.padTime = padTime;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRomVersionValue(String romVersionValue) {
        this.romVersionValue = romVersionValue;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    /**
     * Prints only the fields from isFree through romVersionValue. userPadId, quantity, padCodes,
     * padLevel, the jump and batch flags, idcCode and all status and time strings are left out,
     * and so is classifyValueGradeLevel, even though the low and high levels are printed (quoted,
     * e.g. '-1' when unset).
     */
    @Override
    public String toString() {
        return "PayPropertyBean{" +
                "isFree=" + isFree +
                ", enterType=" + enterType +
                ", orderBizType='" + orderBizType + '\'' +
                ", padCode='" + padCode + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", padGrade='" + padGrade + '\'' +
                ", padName='" + padName + '\'' +
                ", padTime=" + padTime +
                ", gameIds='" + gameIds + '\'' +
                ", lowClassifyValue='" + lowClassifyValue + '\'' +
                ", highClassifyValue='" + highClassifyValue + '\'' +
                ", lowClassifyValueGradeLevel='" + lowClassifyValueGradeLevel + '\'' +
                ", highClassifyValueGradeLevel='" + highClassifyValueGradeLevel + '\'' +
                ", couponId='" + couponId + '\'' +
                ", romVersionValue='" + romVersionValue + '\'' +
                '}';
    }

    /**
     * Sets only the seven leading values, so padTime stays 0, gameIds stays null and the grade
     * levels stay -1. Several adjacent parameters share the String type, so swapping padGrade and
     * padName still compiles and silently stores each in the other's field.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType,
                           String padCode, String classifyValue, String padGrade, String padName) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
    }

    /**
     * Same seven leading values plus padTime; gameIds remains null.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType,
                           String padCode, String classifyValue, String padGrade, String padName, long padTime) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
    }

    /**
     * Adds gameIds after padTime; all three grade levels still keep their initial -1.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType,
                           String padCode, String classifyValue,
                           String padGrade, String padName, long padTime, String gameIds) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
        this.gameIds = gameIds;
    }

    /**
     * Adds classifyValueGradeLevel as the tenth argument; the low and high levels remain -1 and
     * their classify values remain null.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType,
                           String padCode, String classifyValue, String padGrade,
                           String padName, long padTime, String gameIds, int classifyValueGradeLevel) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
        this.gameIds = gameIds;
        this.classifyValueGradeLevel = classifyValueGradeLevel;
    }

    /**
     * Assigns all 26 arguments in order, yet romVersionValue, quantity, padCodes, buyActiveTab,
     * the jump and batch flags, leftOnlineTime and the leftTimeIn fields keep their initial values
     * and need setters afterwards. classifyValueGradeLevel comes fourteenth here, after the low
     * and high levels, whereas it is tenth in the previous overload, so copying an argument list
     * between the two misplaces it.
     */
    public PayPropertyBean(boolean isFree, int enterType, String orderBizType,
                           String padCode, String classifyValue, String padGrade,
                           String padName, long padTime, String gameIds,
                           String lowClassifyValue, String highClassifyValue, int lowClassifyValueGradeLevel,
                           int highClassifyValueGradeLevel, int classifyValueGradeLevel, String couponId,
                           String userPadId, String padLevel, String idcCode, String padGrantStatus, String maintStatus,
                           String faultStatus, String expireFlag, String expireDisableInDay, String expireDisableInHour,
                           String expireDisableInMinute, String expireDisableInSecond) {
        this.isFree = isFree;
        this.enterType = enterType;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.padGrade = padGrade;
        this.padName = padName;
        this.padTime = padTime;
        this.gameIds = gameIds;
        this.lowClassifyValue = lowClassifyValue;
        this.highClassifyValue = highClassifyValue;
        this.lowClassifyValueGradeLevel = lowClassifyValueGradeLevel;
        this.highClassifyValueGradeLevel = highClassifyValueGradeLevel;
        this.classifyValueGradeLevel = classifyValueGradeLevel;
        this.couponId = couponId;
        this.userPadId = userPadId;
        this.padLevel = padLevel;
        this.idcCode = idcCode;
        this.padGrantStatus = padGrantStatus;
        this.maintStatus = maintStatus;
        this.faultStatus = faultStatus;
        this.expireFlag = expireFlag;
        this.expireDisableInDay = expireDisableInDay;
        this.expireDisableInHour = expireDisableInHour;
        this.expireDisableInMinute = expireDisableInMinute;
        this.expireDisableInSecond = expireDisableInSecond;
    }
}
