/*
 * Response envelope for a pad info query. resultCode and resultMsg describe the outcome, and
 * resultInfo wraps the returned list of Pad objects. The nested ResultInfo extends BaseBean, but
 * the outer class does not.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadInfoBean {

    /**
     * An int, so a response without a code leaves it at 0.
     */
    private int resultCode;
    private String resultMsg;
    private ResultInfo resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultInfo extends BaseBean {
        /**
         * Null until set; callers should check it before iterating.
         */
        private List<Pad> padList;

        public List<Pad> getPadList() {
            return padList;
        }

        public void setPadList(List<Pad> padList) {
            this.padList = padList;
        }
    }

}
