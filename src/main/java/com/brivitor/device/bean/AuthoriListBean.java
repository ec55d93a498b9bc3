/*
 * Holds a response listing grant records: a result code and message plus a list of ResultInfoBean
 * entries, each tying a padCode to its grant identifiers, status and mode, all as strings. Both
 * classes implement Serializable rather than extending BaseBean, so the whole object can be
 * written with Java serialization as long as resultInfo holds a serializable List implementation.
 */
package com.brivitor.device.bean;

import java.io.Serializable;
import java.util.List;

public class AuthoriListBean implements Serializable {

    /**
     * resultCode : 0
     * resultInfo : [{"padCode":"AC2200DXF-01","grantId":"1","grantCodeId":"1","grantStatus":"1","grantMode":"1"},{}]
     * resultMsg : 操作成功
     */

    private int resultCode;
    private String resultMsg;
    /**
     * Null until set; the sample list ends with an empty object, which gives an entry whose fields
     * are all null.
     */
    private List<ResultInfoBean> resultInfo;

    /**
     * Primitive int, so an absent code reads as 0, the same value the sample pairs with its
     * success message.
     */
    public int getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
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


    @Override
    public String toString() {
        return "AuthoriListBean{" +
                "resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }

    public static class ResultInfoBean implements Serializable {
        /**
         * padCode : AC2200DXF-01
         * grantId : 1
         * grantCodeId : 1
         * grantStatus : 1
         * grantMode : 1
         */

        private String padCode;
        /**
         * grantId, grantCodeId, grantStatus and grantMode are kept as strings even though the
         * sample values are digits, so compare them with equals, not numerically.
         */
        private String grantId;
        private String grantCodeId;
        private String grantStatus;
        private String grantMode;

        public String getGrantCodeId() {
            return grantCodeId;
        }

        public String getGrantId() {
            return grantId;
        }

        public String getGrantMode() {
            return grantMode;
        }

        public String getGrantStatus() {
            return grantStatus;
        }

        public String getPadCode() {
            return padCode;
        }

        public void setGrantCodeId(String grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        public void setGrantId(String grantId) {
            this.grantId = grantId;
        }

        public void setGrantMode(String grantMode) {
            this.grantMode = grantMode;
        }

        public void setGrantStatus(String grantStatus) {
            this.grantStatus = grantStatus;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }


        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "padCode='" + padCode + '\'' +
                    ", grantId='" + grantId + '\'' +
                    ", grantCodeId='" + grantCodeId + '\'' +
                    ", grantStatus='" + grantStatus + '\'' +
                    ", grantMode='" + grantMode + '\'' +
                    '}';
        }


    }
}
