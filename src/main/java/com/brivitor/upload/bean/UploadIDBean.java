/*
 * Response model for a request that returns an upload id. It has the usual result code and
 * message, plus a nested payload carrying the id itself.
 */
package com.brivitor.upload.bean;

import com.android.baselibrary.bean.BaseBean;

public class UploadIDBean extends BaseBean {

    /**
     * The result code is a boxed Integer, so it is null when the response omits it. Comparing it
     * to a number without a null check would throw.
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

    /**
     * Payload holding only the upload id. It is null whenever the response carried no result info.
     */
    public static class ResultInfoBean extends BaseBean {

        private String uploadId;

        public String getUploadId() {
            return uploadId;
        }

        public void setUploadId(String uploadId) {
            this.uploadId = uploadId;
        }
    }
}
