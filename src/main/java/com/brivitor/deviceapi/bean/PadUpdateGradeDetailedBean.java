/*
 * Holds a reply made of a result code, a message and a nested list of log entries, each pairing
 * old and new values for classify id and name, expiry and ROM version. The three classes run no
 * logic: each only stores what a caller or deserializer sets and returns it unchanged. Readers
 * reach an entry through getResultInfo, then getRenewalLogList, then an element, and any link in
 * that chain may be null when the reply left it out.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadUpdateGradeDetailedBean extends BaseBean {

    /**
     * Boxed Integer, so it stays null when the reply has no code, and unboxing it, as in
     * resultCode == 0, throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until set, so callers must check it before reading the log list.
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
        // Concatenation calls toString on resultInfo, which prints each list element in turn, so
        // the whole nested tree appears on one line; a null resultInfo prints as null instead of
        // failing.
        return "PadUpdateGradeDetailedBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * May be null or empty: a null list must be checked before iteration, while an empty one
         * simply yields no entries.
         */
        private List<RenewalLogListBean> renewalLogList;

        public List<RenewalLogListBean> getRenewalLogList() {
            return renewalLogList;
        }

        public void setRenewalLogList(List<RenewalLogListBean> renewalLogList) {
            this.renewalLogList = renewalLogList;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "renewalLogList=" + renewalLogList +
                    '}';
        }

        /**
         * One log entry whose old and new fields hold the before and after values of the same
         * attributes; every field may be null when the reply omits it.
         */
        public static class RenewalLogListBean extends BaseBean {

            private String userPadRenewalLogId;
            private String userPadName;
            private String oldPadClassifyId;
            private String oldPadClassifyName;
            /**
             * Boxed Long, so unboxing it to a long throws NullPointerException when the value is
             * missing.
             */
            private Long oldExpireTimeMills;
            private String newPadClassifyId;
            private String newPadClassifyName;
            /**
             * Kept as a String, unlike oldExpireTimeMills, so comparing the two needs
             * Long.parseLong on this one first, and that throws NumberFormatException on null or
             * non-numeric text.
             */
            private String newExpireTimeMills;
            private String renewalFlag;
            private Long createTime;
            /**
             * The two ROM version fields have getters and setters but are left out of toString
             * below, so they never show in its output.
             */
            private String oldRomVersion;
            private String newRomVersion;

            public String getUserPadRenewalLogId() {
                return userPadRenewalLogId;
            }

            public String getUserPadName() {
                return userPadName;
            }

            public String getOldPadClassifyId() {
                return oldPadClassifyId;
            }

            public String getOldPadClassifyName() {
                return oldPadClassifyName;
            }

            public Long getOldExpireTimeMills() {
                return oldExpireTimeMills;
            }

            public String getNewPadClassifyId() {
                return newPadClassifyId;
            }

            public String getNewPadClassifyName() {
                return newPadClassifyName;
            }

            public String getNewExpireTimeMills() {
                return newExpireTimeMills;
            }

            public String getRenewalFlag() {
                return renewalFlag;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getOldRomVersion() {
                return oldRomVersion;
            }

            public String getNewRomVersion() {
                return newRomVersion;
            }

            public void setUserPadRenewalLogId(String userPadRenewalLogId) {
                this.userPadRenewalLogId = userPadRenewalLogId;
            }

            public void setUserPadName(String userPadName) {
                this.userPadName = userPadName;
            }

            public void setOldPadClassifyId(String oldPadClassifyId) {
                this.oldPadClassifyId = oldPadClassifyId;
            }

            public void setOldPadClassifyName(String oldPadClassifyName) {
                this.oldPadClassifyName = oldPadClassifyName;
            }

            public void setOldExpireTimeMills(Long oldExpireTimeMills) {
                this.oldExpireTimeMills = oldExpireTimeMills;
            }

            public void setNewPadClassifyId(String newPadClassifyId) {
                this.newPadClassifyId = newPadClassifyId;
            }

            public void setNewPadClassifyName(String newPadClassifyName) {
                this.newPadClassifyName = newPadClassifyName;
            }

            public void setNewExpireTimeMills(String newExpireTimeMills) {
                this.newExpireTimeMills = newExpireTimeMills;
            }

            public void setRenewalFlag(String renewalFlag) {
                this.renewalFlag = renewalFlag;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setOldRomVersion(String oldRomVersion) {
                this.oldRomVersion = oldRomVersion;
            }

            public void setNewRomVersion(String newRomVersion) {
                this.newRomVersion = newRomVersion;
            }

            @Override
            public String toString() {
                // Text fields are wrapped in single quotes and Long fields printed bare, so a null
                // String prints as 'null' and a null Long as null.
                return "RenewalLogListBean{" +
                        "userPadRenewalLogId='" + userPadRenewalLogId + '\'' +
                        ", userPadName='" + userPadName + '\'' +
                        ", oldPadClassifyId='" + oldPadClassifyId + '\'' +
                        ", oldPadClassifyName='" + oldPadClassifyName + '\'' +
                        ", oldExpireTimeMills=" + oldExpireTimeMills +
                        ", newPadClassifyId='" + newPadClassifyId + '\'' +
                        ", newPadClassifyName='" + newPadClassifyName + '\'' +
                        ", newExpireTimeMills='" + newExpireTimeMills + '\'' +
                        ", renewalFlag='" + renewalFlag + '\'' +
                        ", createTime=" + createTime +
                        '}';
            }
        }
    }
}
