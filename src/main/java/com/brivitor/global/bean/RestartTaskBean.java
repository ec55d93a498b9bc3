/*
 * Holds a list of scheduled restart tasks. The outer object carries the result code, message,
 * elapsed time and total count, and resultInfo lists one ResultInfoBean per task. Each task names
 * its instance by code and name and gives its owner ids, its type, weekly setting and time as
 * Strings, plus a delete flag that starts false and changes only through setDelete. Both classes
 * are Serializable without an explicit serialVersionUID, so Java computes one from the class
 * shape. Changing the fields changes that id, and objects serialized before the change then fail
 * to load.
 */
package com.brivitor.global.bean;

import java.io.Serializable;
import java.util.List;

public class RestartTaskBean implements Serializable {

    private String elapsedTime;
    private int resultCode;
    private String resultMsg;
    /**
     * An int kept separately from resultInfo; nothing here keeps it equal to the list size.
     */
    private int totalCount;
    /**
     * Null until set; getResultInfo returns the stored list itself, not a copy.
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
     * Static nested, so entries can be created and serialized without an outer RestartTaskBean.
     */
    public static class ResultInfoBean implements Serializable {

        private String padCode;
        private String padName;
        private String restartTaskId;
        private String taskTime;
        /**
         * The type, weekly setting and time stay raw text; nothing here parses them or checks one
         * against another.
         */
        private String taskType;
        private String taskWeekly;
        private String userId;
        private String userPadId;
        private boolean delete = false;

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getRestartTaskId() {
            return restartTaskId;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTaskWeekly() {
            return taskWeekly;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPadId() {
            return userPadId;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setRestartTaskId(String restartTaskId) {
            this.restartTaskId = restartTaskId;
        }

        public void setTaskTime(String taskTime) {
            this.taskTime = taskTime;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTaskWeekly(String taskWeekly) {
            this.taskWeekly = taskWeekly;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserPadId(String userPadId) {
            this.userPadId = userPadId;
        }

        @Override
        public String toString() {
            // Prints restartTaskId first and the delete flag last, wrapping the String fields in
            // single quotes so an unset one shows as 'null'.
            return "ResultInfoBean{" +
                    "restartTaskId='" + restartTaskId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userPadId='" + userPadId + '\'' +
                    ", taskType='" + taskType + '\'' +
                    ", taskWeekly='" + taskWeekly + '\'' +
                    ", taskTime='" + taskTime + '\'' +
                    ", padName='" + padName + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", delete=" + delete +
                    '}';
        }
    }
}
