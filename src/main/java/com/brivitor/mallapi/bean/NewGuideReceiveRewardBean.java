/*
 * Holds one response as plain data: a boxed result code, a message, and a ResultInfoBean with an
 * exchange type, pad identifiers and name, an expiry value and a sapphire count. Getters return
 * fields as stored and setters overwrite them, with no checks or derived values. toString includes
 * resultInfo's own text, so one print shows both levels.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class NewGuideReceiveRewardBean extends BaseBean {

    /**
     * Integer, so an unset code is null, and unboxing it into an int throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until setResultInfo is called, and toString then prints resultInfo=null.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "NewGuideReceiveRewardBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * A different type from NewGuideIntegrateBean.ResultInfoBean despite the same simple name.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * A plain int with no named values here, so an unset type reads 0 just like a real 0.
         */
        private int exchangeType;
        private long userPadId;
        private long padId;
        private String padCode;
        /**
         * A raw long with no time conversion here, and 0 when unset.
         */
        private long expireTime;
        private String userPadName;
        /**
         * Defaults to 0. No code limits or checks its range.
         */
        private int sapphireNum;

        public int getExchangeType() {
            return exchangeType;
        }

        public long getUserPadId() {
            return userPadId;
        }

        public long getPadId() {
            return padId;
        }

        public String getPadCode() {
            return padCode;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getUserPadName() {
            return userPadName;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public void setUserPadId(long userPadId) {
            this.userPadId = userPadId;
        }

        public void setPadId(long padId) {
            this.padId = padId;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setUserPadName(String userPadName) {
            this.userPadName = userPadName;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        /**
         * An unfilled object prints ResultInfoBean{exchangeType=0, userPadId=0, padId=0,
         * padCode='null', expireTime=0, userPadName='null', sapphireNum=0}.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "exchangeType=" + exchangeType +
                    ", userPadId=" + userPadId +
                    ", padId=" + padId +
                    ", padCode='" + padCode + '\'' +
                    ", expireTime=" + expireTime +
                    ", userPadName='" + userPadName + '\'' +
                    ", sapphireNum=" + sapphireNum +
                    '}';
        }
    }
}
