/*
 * Holds the details of one sign-in record as nineteen string fields: when and how the login
 * happened, where it came from, and which client, device and operating system made it. It extends
 * BaseRequestBean typed with itself, adds only plain getters and setters, and overrides toString
 * to list every field. Nothing is parsed, validated or defaulted, so each value stays exactly as
 * set and is null until set.
 */
package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

public class SignRecordDetailBean extends BaseRequestBean<SignRecordDetailBean> {

    /**
     * All fields are strings, including the date, version numbers and identifiers, so comparing or
     * sorting them goes by text rather than by time or number; for example "9" sorts after "10".
     */
    private String logId;
    private String loginDate;
    private String loginType;
    private String ipAddress;
    /**
     * loginAddr sits next to ipAddress but is a separate field, and neither is derived from the
     * other here.
     */
    private String loginAddr;
    private String macId;
    private String userId;
    private String clientType;
    private String imei;
    private String mobileModel;
    private String osType;
    private String version;
    private String mobileBrand;
    private String osVersion;
    private String androidId;
    private String uuid;
    /**
     * pcName and the mobile fields sit side by side, and any of them stays null when a record
     * never sets it.
     */
    private String pcName;
    private String coreVersion;
    private String deviceName;

    /**
     * Getters and setters below are in alphabetical order, not the field order that toString uses.
     */
    public String getAndroidId() {
        return androidId;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * coreVersion and version are separate fields, and nothing here ties one to the other.
     */
    public String getCoreVersion() {
        return coreVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImei() {
        return imei;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLogId() {
        return logId;
    }

    public String getLoginAddr() {
        return loginAddr;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMacId() {
        return macId;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPcName() {
        return pcName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters store the argument as given, null and empty strings included, and never touch other
     * fields.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCoreVersion(String coreVersion) {
        this.coreVersion = coreVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLoginAddr(String loginAddr) {
        this.loginAddr = loginAddr;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Fields are printed in declaration order, logId first and deviceName last; because each value
     * is quoted, a null field shows as 'null' and can't be told apart from the string null.
     */
    @Override
    public String toString() {
        return "SignRecordDetailBean{" +
                "logId='" + logId + '\'' +
                ", loginDate='" + loginDate + '\'' +
                ", loginType='" + loginType + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", loginAddr='" + loginAddr + '\'' +
                ", macId='" + macId + '\'' +
                ", userId='" + userId + '\'' +
                ", clientType='" + clientType + '\'' +
                ", imei='" + imei + '\'' +
                ", mobileModel='" + mobileModel + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                ", mobileBrand='" + mobileBrand + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", androidId='" + androidId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", pcName='" + pcName + '\'' +
                ", coreVersion='" + coreVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
