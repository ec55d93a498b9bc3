/*
 * Holds a list of login records, each carrying the same nineteen string fields as
 * SignRecordDetailBean. The outer class extends BaseRequestBean typed with itself and only stores
 * the list, while the nested LoginListBean extends BaseBean and is the per-record holder with
 * plain getters and setters. Values are never parsed or checked, so every field stays exactly as
 * set and is null until set.
 */
package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

public class UserLoginRecordBean extends BaseRequestBean<UserLoginRecordBean> {

    /**
     * Null until setLoginList runs, and getLoginList returns this same reference, so adding to or
     * clearing it changes the bean's content.
     */
    private List<LoginListBean> loginList;

    public List<LoginListBean> getLoginList() {
        return loginList;
    }

    public void setLoginList(List<LoginListBean> loginList) {
        this.loginList = loginList;
    }

    /**
     * Static, so entries are made without an outer instance. It extends BaseBean rather than
     * BaseRequestBean and declares no toString of its own, so printing an entry uses the inherited
     * one, not a field list like SignRecordDetailBean's.
     */
    public static class LoginListBean extends BaseBean {

        /**
         * Fields are declared in alphabetical order, unlike SignRecordDetailBean's order, but the
         * names and types match one for one, so values can be copied across field by field.
         */
        private String androidId;
        private String clientType;
        private String coreVersion;

        private String deviceName;
        private String imei;
        private String ipAddress;
        private String loginAddr;
        /**
         * The date is plain text, so ordering records by it compares characters and only follows
         * time if every value uses the same fixed-width format.
         */
        private String loginDate;
        private String loginType;
        private String logId;
        private String macId;
        private String mobileBrand;
        private String mobileModel;
        private String osType;
        private String osVersion;
        private String pcName;
        private String userId;
        private String uuid;
        /**
         * version is kept apart from coreVersion and osVersion, and the three are not linked here.
         */
        private String version;


        public String getAndroidId() {
            return androidId;
        }

        public String getClientType() {
            return clientType;
        }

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



        public String getLoginAddr() {
            return loginAddr;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getLogId() {
            return logId;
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
         * Setters store the argument as given, null or empty strings included, and never touch
         * other fields.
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




        public void setLoginAddr(String loginAddr) {
            this.loginAddr = loginAddr;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public void setLogId(String logId) {
            this.logId = logId;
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
    }
}
