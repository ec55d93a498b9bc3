/*
 * Holds a reply with a result code, a message and a resultInfo holding a list of
 * RenewalLogListBean entries, each giving a user pad name plus old and new classify id and name,
 * expiry and ROM version. Its entries carry fewer fields than PadUpdateGradeDetailedBean's and
 * keep both expiries as Long. There is no logic: data goes in through setters and out through
 * getters, and any link in the chain may be null.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PreUpdateResultBean extends BaseBean {

    /**
     * Boxed Integer, so unboxing a missing code, as in resultCode == 0, throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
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
        // resultInfo prints through its own toString, which in turn prints every list entry.
        return "PreUpdateResultBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean  extends BaseBean{
        /**
         * May be null or empty, so check it before iterating.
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
         * Shares its simple name with the nested RenewalLogListBean in PadUpdateGradeDetailedBean,
         * so a file that uses both must qualify at least one of them.
         */
        public static class RenewalLogListBean  extends BaseBean{

            private String userPadName;
            private String oldPadClassifyId;
            private String oldPadClassifyName;
            /**
             * Both expiry fields are Long here, so after null checks newExpireTimeMills -
             * oldExpireTimeMills gives their difference directly; unboxing a null one throws
             * NullPointerException.
             */
            private Long oldExpireTimeMills;
            private String newPadClassifyId;
            private String newPadClassifyName;
            private Long newExpireTimeMills;
            /**
             * The ROM version fields are left out of toString below, so they never appear in its
             * output.
             */
            private String oldRomVersion;
            private String newRomVersion;

            public Long getNewExpireTimeMills() {
                return newExpireTimeMills;
            }

            public String getNewPadClassifyId() {
                return newPadClassifyId;
            }

            public String getNewPadClassifyName() {
                return newPadClassifyName;
            }

            public String getNewRomVersion() {
                return newRomVersion;
            }

            public Long getOldExpireTimeMills() {
                return oldExpireTimeMills;
            }

            public String getOldPadClassifyId() {
                return oldPadClassifyId;
            }

            public String getOldPadClassifyName() {
                return oldPadClassifyName;
            }

            public String getOldRomVersion() {
                return oldRomVersion;
            }

            public String getUserPadName() {
                return userPadName;
            }

            public void setNewExpireTimeMills(Long newExpireTimeMills) {
                this.newExpireTimeMills = newExpireTimeMills;
            }

            public void setNewPadClassifyId(String newPadClassifyId) {
                this.newPadClassifyId = newPadClassifyId;
            }

            public void setNewPadClassifyName(String newPadClassifyName) {
                this.newPadClassifyName = newPadClassifyName;
            }

            public void setNewRomVersion(String newRomVersion) {
                this.newRomVersion = newRomVersion;
            }

            public void setOldExpireTimeMills(Long oldExpireTimeMills) {
                this.oldExpireTimeMills = oldExpireTimeMills;
            }

            public void setOldPadClassifyId(String oldPadClassifyId) {
                this.oldPadClassifyId = oldPadClassifyId;
            }

            public void setOldPadClassifyName(String oldPadClassifyName) {
                this.oldPadClassifyName = oldPadClassifyName;
            }

            public void setOldRomVersion(String oldRomVersion) {
                this.oldRomVersion = oldRomVersion;
            }

            public void setUserPadName(String userPadName) {
                this.userPadName = userPadName;
            }

            @Override
            public String toString() {
                // Text fields print in single quotes and Long fields bare, so a null String shows
                // as 'null' and a null Long as null.
                return "RenewalLogListBean{" +
                        "userPadName='" + userPadName + '\'' +
                        ", oldPadClassifyId='" + oldPadClassifyId + '\'' +
                        ", oldPadClassifyName='" + oldPadClassifyName + '\'' +
                        ", oldExpireTimeMills=" + oldExpireTimeMills +
                        ", newPadClassifyId='" + newPadClassifyId + '\'' +
                        ", newPadClassifyName='" + newPadClassifyName + '\'' +
                        ", newExpireTimeMills=" + newExpireTimeMills +
                        '}';
            }
        }
    }
}
