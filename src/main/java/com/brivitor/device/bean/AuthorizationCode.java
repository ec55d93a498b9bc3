/*
 * Holds the response for one grant record: a result code and message plus a single ResultInfoBean
 * with the pad, its remaining-days text, expiry values, the grant code with its status and the
 * user id. The outer class extends BaseBean while the nested class implements Serializable, so the
 * nested record can be serialized on its own. No toString is declared in this class.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.io.Serializable;

/**
 * description:授权信息实体类<br>
 */

public class AuthorizationCode extends BaseBean {


    /**
     * resultCode : 0
     * resultMsg : 操作成功
     * resultInfo : {"padCode":"AC2200GCM-01","padName":"我的云机","leftDays":"15天","grantExpireTime":1521987644000,"expireTime":1521987644000,"grantWatch":"0","prelandTime":1520409544000,"prelandExpireTime":1520409544000,"maxLandNum":1,"depositAmount":"9.00","depositType":"0","integralAmount":"0.00","integralType":"0","grantCode":"AAAAA-BBBBB","grantCodeStatus":"2","userId":2888888}
     */

    private int resultCode;
    private String resultMsg;
    /**
     * A single object rather than a list; null until setResultInfo is called.
     */
    private ResultInfoBean resultInfo;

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

    public static class ResultInfoBean implements Serializable {
        /**
         * padCode : AC2200GCM-01
         * padName : 我的云机
         * leftDays : 15天
         * grantExpireTime : 1521987644000
         * expireTime : 1521987644000
         * grantWatch : 0
         * grantCode : AAAAA-BBBBB
         * grantCodeStatus : 2
         * userId : 2888888
         */

        private String padCode;
        private String padName;
        /**
         * Text such as 15天 with the unit inside, so it cannot be used as a number without parsing.
         */
        private String leftDays;
        private String grantExpireTime;
        /**
         * grantExpireTime is a String while expireTime is a long; long is needed because sample
         * values like 1521987644000 exceed int's maximum of 2147483647.
         */
        private long expireTime;
        private String grantWatch;
        /**
         * grantCodeId is absent from the sample, so as an int it reads 0 when the response omits
         * it.
         */
        private int grantCodeId;
        private String grantCode;
        private String grantCodeStatus;
        /**
         * Stored as int here, whereas GrantInfo keeps userId as a String; the sample value 2888888
         * fits in an int.
         */
        private int userId;

        public long getExpireTime() {
            return expireTime;
        }

        public String getGrantCode() {
            return grantCode;
        }

        public int getGrantCodeId() {
            return grantCodeId;
        }

        public String getGrantCodeStatus() {
            return grantCodeStatus;
        }

        public String getGrantExpireTime() {
            return grantExpireTime;
        }

        public String getGrantWatch() {
            return grantWatch;
        }

        public String getLeftDays() {
            return leftDays;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public int getUserId() {
            return userId;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGrantCode(String grantCode) {
            this.grantCode = grantCode;
        }

        public void setGrantCodeId(int grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        public void setGrantCodeStatus(String grantCodeStatus) {
            this.grantCodeStatus = grantCodeStatus;
        }

        public void setGrantExpireTime(String grantExpireTime) {
            this.grantExpireTime = grantExpireTime;
        }

        public void setGrantWatch(String grantWatch) {
            this.grantWatch = grantWatch;
        }

        public void setLeftDays(String leftDays) {
            this.leftDays = leftDays;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

    }
}
