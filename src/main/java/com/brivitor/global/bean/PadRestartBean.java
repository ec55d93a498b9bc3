/*
 * Holds the response to an immediate restart of instances: a result code and message, an elapsed
 * time String, a total count and a list of ResultInfoBean entries, one per instance. Each entry
 * pairs the instance's ids and name with an isRestart flag, which starts false and is changed only
 * by setRestart. Both classes are Serializable, so a filled response, including its nested
 * entries, can pass through Java serialization.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @文件描述 实例立即重启数据类
 */
public class PadRestartBean implements Serializable{

    private String elapsedTime;
    private int resultCode;
    private String resultMsg;
    private int totalCount;
    /**
     * Stored as given and may be null; totalCount is a separate field and is never derived from
     * this list's size.
     */
    private List<ResultInfoBean> resultInfo;

    public String getElapsedTime() {
        return elapsedTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested and Serializable, because the outer object's list holds these entries and Java
     * serialization writes every element of that list.
     */
    public static class ResultInfoBean implements Serializable{

        private String padCode;
        private String padId;
        private String padName;
        private String userId;
        private String userPadId;


        public String getPadCode() {
            return padCode;
        }

        public String getPadId() {
            return padId;
        }

        public String getPadName() {
            return padName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPadId() {
            return userPadId;
        }

        /**
         * Declared after the getters but initialised like any other field, so every new entry
         * starts with false.
         */
        private boolean isRestart = false;

        public boolean isRestart() {
            return isRestart;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadId(String padId) {
            this.padId = padId;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setRestart(boolean restart) {
            isRestart = restart;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserPadId(String userPadId) {
            this.userPadId = userPadId;
        }
    }
}
