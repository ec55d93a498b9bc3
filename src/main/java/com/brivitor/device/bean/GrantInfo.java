/*
 * Holds a grant-status response: a result code and message plus one ResultInfoBean that describes
 * the pad's grant, its expiry and control values. The outer and nested classes both implement
 * Serializable, so the whole response can go through Java serialization, and any field added to
 * either must also be serializable or writing fails with NotSerializableException. Callers read
 * getResultInfo and then its getters, and toString nests the entry's toString.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

/**
 * description:grantinfo 实体类<br>
 */

public class GrantInfo implements Serializable {

    /**
     * resultCode : 0
     * resultInfo : {"padCode":"AC2200HML-01","padName":"","leftDays":0,"grantExpireTime":"2018-02-07 18:10:18","expireTime":1519470619000,"currentTime":1519010663000,"grantWatch":"1","grantCode":"","grantCodeStatus":"2","userId":"","grantControl":"1","grantType":"2"}
     * resultMsg :
     */

    private int resultCode;
    /**
     * Null until setResultInfo is called; check it before reading any grant field.
     */
    private ResultInfoBean resultInfo;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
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

    @Override
    public String toString() {
        return "GrantInfo{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }

    /**
     * A single grant record; it implements Serializable like its outer class.
     */
    public static class ResultInfoBean implements Serializable {
        /**
         * padCode : AC2200HML-01
         * padName :
         * leftDays : 0
         * grantExpireTime : 2018-02-07 18:10:18
         * expireTime : 1519470619000
         * currentTime : 1519010663000
         * grantWatch : 1
         * grantCode :
         * grantCodeStatus : 2
         * userId :
         * grantControl : 1
         * grantType : 2
         */

        private String padCode;
        private String padName;
        /**
         * An int here, unlike the String leftDays in AuthorizationCode, so the value is a plain
         * number such as the sample's 0.
         */
        private int leftDays;
        /**
         * Kept as text in the form the sample shows, so comparing it with another time requires
         * parsing first.
         */
        private String grantExpireTime;
        /**
         * expireTime and currentTime are long because sample values such as 1519470619000 exceed
         * int's maximum of 2147483647.
         */
        private long expireTime;
        private long currentTime;
        /**
         * grantWatch, grantCodeStatus, grantControl and grantType are digit strings in the sample,
         * so compare them with equals; an absent one is null, not "0".
         */
        private String grantWatch;
        private String grantCode;
        private String grantCodeStatus;
        /**
         * A String here, while AuthorizationCode stores userId as an int; the sample gives an
         * empty string.
         */
        private String userId;
        private String grantControl;
        private String grantType;

        public long getCurrentTime() {
            return currentTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getGrantCode() {
            return grantCode;
        }

        public String getGrantCodeStatus() {
            return grantCodeStatus;
        }

        public String getGrantControl() {
            return grantControl;
        }

        public String getGrantExpireTime() {
            return grantExpireTime;
        }

        public String getGrantType() {
            return grantType;
        }

        public String getGrantWatch() {
            return grantWatch;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getUserId() {
            return userId;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGrantCode(String grantCode) {
            this.grantCode = grantCode;
        }

        public void setGrantCodeStatus(String grantCodeStatus) {
            this.grantCodeStatus = grantCodeStatus;
        }

        public void setGrantControl(String grantControl) {
            this.grantControl = grantControl;
        }

        public void setGrantExpireTime(String grantExpireTime) {
            this.grantExpireTime = grantExpireTime;
        }

        public void setGrantType(String grantType) {
            this.grantType = grantType;
        }

        public void setGrantWatch(String grantWatch) {
            this.grantWatch = grantWatch;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * Prints numeric fields bare and string fields quoted, so an empty padCode shows as '' and
         * an unset one as 'null'.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "padCode='" + padCode + '\'' +
                    ", padName='" + padName + '\'' +
                    ", leftDays=" + leftDays +
                    ", grantExpireTime='" + grantExpireTime + '\'' +
                    ", expireTime=" + expireTime +
                    ", currentTime=" + currentTime +
                    ", grantWatch='" + grantWatch + '\'' +
                    ", grantCode='" + grantCode + '\'' +
                    ", grantCodeStatus='" + grantCodeStatus + '\'' +
                    ", userId='" + userId + '\'' +
                    ", grantControl='" + grantControl + '\'' +
                    ", grantType='" + grantType + '\'' +
                    '}';
        }
    }
}
