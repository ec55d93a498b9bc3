/*
 * Holds a flat set of values about a client, its channel and a selected pad, and gives them back
 * through getters. Values go in either through the no-argument constructor followed by setters, or
 * through one of three constructors that each fill a longer leading run of the same fields.
 * Anything not passed stays null, or 0 for clientVersionCode. No method checks, converts or links
 * one field to another, so setter calls can come in any order with the same result. Almost every
 * value, counts included, is kept as a String.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.Map;

/**
 * Silences every compiler and lint warning for the whole class, so unused fields or other issues
 * in it are not reported.
 */
@SuppressWarnings("ALL")
public class WebUrlParamsBean extends BaseBean {
    /**
     * Kept as a string with no parsing, and never compared with leftTimeInMinute or
     * leftTimeInHour. It is in no constructor and not in toString, so only setLeftOnlineTime can
     * fill it.
     */
    private String leftOnlineTime;
    /**
     * 模块名
     */
    private String module;
    /**
     * 当前的页面名
     */
    private String page;
    /**
     * Every constructor that takes arguments sets the three utm fields together, in source,
     * medium, campaign order.
     */
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    /**
     * 客户端的versionCode
     */
    private long clientVersionCode;
    /**
     * 客户端的平台名称
     */
    private String client;
    /**
     * 渠道标记
     */
    private String channelCode;
    /**
     * Plain string with no allowed values enforced here; it is the ninth positional argument of
     * each constructor.
     */
    private String from;
    /**
     * 业务类型
     */
    private String orderBizType;
    /**
     * 云机Code
     */
    private String padCode;
    /**
     * padClassify and padGrade are the last two values taken by the shortest argument constructor.
     */
    private String padClassify;
    private String padGrade;
    /**
     * 开通等级
     */
    private String padLevel;
    /**
     * 开通时机型规格
     */
    private String padName;
    /**
     * 剩余分钟数
     */
    private String leftTimeInMinute;
    /**
     * 剩余小时数
     */
    private String leftTimeInHour;
    /**
     * Only the two longer constructors take padTime; the 13-argument one leaves it null.
     */
    private String padTime;
    /**
     * A String rather than a boolean, so callers compare text; nothing here limits which values it
     * may hold.
     */
    private String showExperience;
    /**
     * 跳转落地页
     */
    private String toPage;
    /**
     * 云机id
     */
    private String userPadId;
    /**
     * couponId can only be filled through its setter, while version is also taken as the last
     * argument of the 16-argument constructor.
     */
    private String couponId;
    private String version;

    /**
     * These status fields and romVersionValue are filled only through setters and are left out of
     * toString, so a logged instance never shows them.
     */
    private String faultStatus; // 故障状态
    private String idcCode; // 所在站点code
    private String padGrantStatus;// 授权结果
    private String maintStatus;// 是否在维护中
    private String expireFlag; // 过期标记
    private String romVersionValue;

    /**
     * 扩展参数
     * */
    private Map<String, String> extraParams;

    /**
     * Leaves every reference field null and clientVersionCode at 0, so a caller building through
     * setters starts from a fully unset object.
     */
    public WebUrlParamsBean() {
    }

    /**
     * Getters hand back the stored value with no default put in its place, so any field never set
     * reads as null.
     */
    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPadClassify() {
        return padClassify;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getPadLevel() {
        return padLevel;
    }

    public void setPadLevel(String padLevel) {
        this.padLevel = padLevel;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public void setLeftTimeInMinute(String leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public String getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public void setLeftTimeInHour(String leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public String getPadTime() {
        return padTime;
    }

    public void setPadTime(String padTime) {
        this.padTime = padTime;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(String leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public String getShowExperience() {
        return showExperience;
    }

    public void setShowExperience(String showExperience) {
        this.showExperience = showExperience;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The only primitive field, so an unset value reads back as 0, and a caller cannot tell "never
     * set" from a real 0.
     */
    public long getClientVersionCode() {
        return clientVersionCode;
    }

    public void setClientVersionCode(long clientVersionCode) {
        this.clientVersionCode = clientVersionCode;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public String getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(String maintStatus) {
        this.maintStatus = maintStatus;
    }

    public String getRomVersionValue() {
        return romVersionValue;
    }

    public void setRomVersionValue(String romVersionValue) {
        this.romVersionValue = romVersionValue;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    /**
     * Returns the same map instance that setExtraParams stored, so a change made through either
     * reference shows through the other.
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Stores the given reference without copying it; null is accepted and is returned as null by
     * the getter.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Prints only the sixteen fields from module through toPage. leftOnlineTime, padLevel,
     * padName, both time counts, userPadId, couponId, version, the status fields, romVersionValue
     * and extraParams never appear in the output.
     */
    @Override
    public String toString() {
        // String values are wrapped in single quotes and a null prints as 'null', while
        // clientVersionCode is unquoted. For example, module "home" with page unset starts as
        // WebUrlParamsBean{module='home', page='null', and a version code of 0 shows as
        // clientVersionCode=0.
        return "WebUrlParamsBean{" +
                "module='" + module + '\'' +
                ", page='" + page + '\'' +
                ", utmSource='" + utmSource + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", clientVersionCode=" + clientVersionCode +
                ", client='" + client + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", from='" + from + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padClassify='" + padClassify + '\'' +
                ", padGrade='" + padGrade + '\'' +
                ", padTime='" + padTime + '\'' +
                ", showExperience='" + showExperience + '\'' +
                ", toPage='" + toPage + '\'' +
                '}';
    }

    /**
     * Thirteen positional arguments, twelve of them Strings, so the compiler will not catch two
     * Strings passed in swapped order. padTime, showExperience, toPage and every later field stay
     * null.
     */
    public WebUrlParamsBean(String module, String page, String utmSource, String utmMedium, String utmCampaign, long clientVersionCode, String client, String channelCode, String from, String orderBizType, String padCode, String padClassify, String padGrade) {
        this.module = module;
        this.page = page;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.clientVersionCode = clientVersionCode;
        this.client = client;
        this.channelCode = channelCode;
        this.from = from;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.padClassify = padClassify;
        this.padGrade = padGrade;
    }

    /**
     * Same order as the 13-argument form with padTime added as the fourteenth argument; everything
     * after it stays unset.
     */
    public WebUrlParamsBean(String module, String page, String utmSource, String utmMedium, String utmCampaign, long clientVersionCode, String client, String channelCode, String from, String orderBizType, String padCode, String padClassify, String padGrade, String padTime) {
        this.module = module;
        this.page = page;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.clientVersionCode = clientVersionCode;
        this.client = client;
        this.channelCode = channelCode;
        this.from = from;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.padClassify = padClassify;
        this.padGrade = padGrade;
        this.padTime = padTime;
    }

    /**
     * Adds showExperience and then version after padTime. version is declared far lower in the
     * class but comes straight after showExperience here, and toPage, userPadId and couponId are
     * skipped and left null.
     */
    public WebUrlParamsBean(String module, String page, String utmSource, String utmMedium, String utmCampaign, long clientVersionCode, String client, String channelCode, String from, String orderBizType, String padCode, String padClassify, String padGrade, String padTime, String showExperience, String version) {
        this.module = module;
        this.page = page;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.clientVersionCode = clientVersionCode;
        this.client = client;
        this.channelCode = channelCode;
        this.from = from;
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.padClassify = padClassify;
        this.padGrade = padGrade;
        this.padTime = padTime;
        this.showExperience = showExperience;
        this.version = version;
    }
}
