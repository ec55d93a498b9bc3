/*
 * Holds a paged list of login records. The outer object carries the elapsed time, an error stack
 * trace, the request parameter as a raw Object, the result code and message, and a totalCount
 * String. Its resultInfo carries currentPage, totalPage and a loginList of LoginListBean entries.
 * Each entry records one login, all as Strings: client and device details such as brand, model,
 * OS, IMEI, MAC and Android id, the IP and location, the login date and type, and versions.
 * Everything is filled through the no-argument constructors and setters.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class SignRecordBean implements Serializable {

    /**
     * An int here, while PadRestartBean and RestartTaskBean keep elapsedTime as a String, so code
     * that handles several of these beans must not assume one type.
     */
    private int elapsedTime;
    private String errorStackTrace;
    /**
     * Typed as Object, so its runtime class is whatever was set, and readers must check or cast it
     * before use.
     */
    private Object requestParameter;
    private int resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;
    /**
     * A String rather than the int used in the sibling beans, so numeric use needs parsing, and
     * Integer.parseInt throws on null or non-digit text.
     */
    private String totalCount;

    public int getElapsedTime() {
        return elapsedTime;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    /**
     * Returns the stored reference as it is, without a copy or cast.
     */
    public Object getRequestParameter() {
        return requestParameter;
    }

    /**
     * Stored and returned unchanged; this class gives no code value a meaning.
     */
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
     * Groups one page of results: currentPage and totalPage give this page's position, and
     * loginList holds its rows. Nothing here checks currentPage against totalPage.
     */
    public static class ResultInfoBean implements Serializable {

        /**
         * Both page numbers are ints, so each reads 0 when it was never set.
         */
        private int currentPage;
        private List<LoginListBean> loginList;
        private int totalPage;

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it affect this bean.
         */
        public List<LoginListBean> getLoginList() {
            return loginList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setLoginList(List<LoginListBean> loginList) {
            this.loginList = loginList;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One login record; every attribute is a String, so dates and addresses are left unparsed.
         */
        public static class LoginListBean implements Serializable {

            private String androidId;
            private String clientType;
            private String coreVersion;
            /**
             * Device identifiers such as imei, macId, androidId and uuid are stored as given, with
             * no format check.
             */
            private String imei;
            /**
             * ipAddress and loginAddr are stored side by side as given, and this class never
             * derives one from the other.
             */
            private String ipAddress;
            private String logId;
            private String loginAddr;
            private String loginDate;
            private String loginType;
            private String macId;
            private String mobileBrand;
            private String mobileModel;
            private String osType;
            private String osVersion;
            /**
             * Like every field here, pcName stays null when it is never set.
             */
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

            public void setLoginDate(String loginDate) {
                this.loginDate = loginDate;
            }

            public void steLoginDate(String loginDate) {
                this.loginDate = loginDate;
            }
        }
    }
}
