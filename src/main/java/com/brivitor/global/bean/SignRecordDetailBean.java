/*
 * Plain mutable data holder. The outer object carries a numeric result code, a message, an
 * elapsed-time count, an error stack trace as text, an arbitrary request parameter object and a
 * total count. It also points to one nested ResultInfoBean whose string fields hold login, client,
 * device and network details. Every accessor only reads or writes its field, with no validation,
 * copying or conversion, so values come out exactly as they went in and unset fields stay 0 or
 * null. Callers reach the nested details through getResultInfo().
 */
package com.brivitor.global.bean;

public class SignRecordDetailBean {

    /**
     * Plain int defaulting to 0; this class gives it no unit and does no range check.
     */
    private int elapsedTime;
    private String errorStackTrace;
    /**
     * Typed as Object, so any value can be stored; readers must inspect or cast it themselves.
     */
    private Object requestParameter;
    /**
     * Defaults to 0 until set, so reading 0 cannot tell an unset code from one explicitly set to
     * 0.
     */
    private int resultCode;
    /**
     * Null until setResultInfo is called, so callers of getResultInfo() must check for null before
     * reading any nested field.
     */
    private ResultInfoBean resultInfo;
    private String resultMsg;
    /**
     * Stored as a String although it holds a count, so callers who need a number must parse it,
     * which fails on null or non-numeric text.
     */
    private String totalCount;

    public int getElapsedTime() {
        return elapsedTime;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public Object getRequestParameter() {
        return requestParameter;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public void setRequestParameter(Object requestParameter) {
        this.requestParameter = requestParameter;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so it keeps no reference to an enclosing SignRecordDetailBean and can
     * be created and filled on its own before it is passed to setResultInfo.
     */
    public static class ResultInfoBean {

        /**
         * Every field below is a String that starts as null, including identifiers and version
         * values, and none is checked for format or length.
         */
        private String androidId;
        private String clientType;
        private String coreVersion;
        private String deviceName;
        private String imei;
        private String ipAddress;
        private String logId;
        private String loginAddr;
        /**
         * Kept as raw text; nothing here parses or checks a date format, so this is whatever
         * string the setter received.
         */
        private String loginDate;
        private String loginType;
        private String macId;
        private String mobileBrand;
        private String mobileModel;
        private String osType;
        private String osVersion;
        private String pcName;
        private String userId;
        private String uuid;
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
    }
}
