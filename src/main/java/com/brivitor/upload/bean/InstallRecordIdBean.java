/*
 * Response model for a batch install request. It holds the result code, a message of unspecified
 * type, and a nested list of install record ids that BatchInstallPresenterImp passes on to its
 * view.
 */
package com.brivitor.upload.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class InstallRecordIdBean extends BaseBean {

    private Integer resultCode;
    /**
     * The message is typed Object, so it holds whatever the parser produced for that field, not
     * necessarily a String.
     */
    private Object resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public Object getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(Object resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "InstallRecordIdBean{" +
                "resultCode=" + resultCode +
                ", resultMsg=" + resultMsg +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Payload part of the response. It may be absent, in which case the presenter skips its
     * success callback.
     */
    public static class ResultInfoBean extends BaseBean {

        /**
         * One id per created install record, in the order the server returned them.
         */
        private List<String> recordIds;

        public List<String> getRecordIds() {
            return recordIds;
        }

        public void setRecordIds(List<String> recordIds) {
            this.recordIds = recordIds;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "recordIds=" + recordIds +
                    '}';
        }
    }
}
