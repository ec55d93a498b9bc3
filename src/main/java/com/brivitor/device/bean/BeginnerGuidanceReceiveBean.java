/*
 * Holds the reply to claiming the beginner guidance gift: a result code and message plus a
 * ResultInfoBean whose only field is msg.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * description:领取新手引导礼包<br>
 */

public class BeginnerGuidanceReceiveBean extends BaseBean {

    /**
     * resultCode : 0
     * resultMsg : xxx
     * resultInfo : {"msg":"xxx"}
     */

    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    /**
     * Returns a boxed Integer, so it is null when unset, and auto-unboxing it in a comparison then
     * throws NullPointerException.
     */
    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "RecommendSoftBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * ResultInfoBean declares no toString of its own, so the outer toString prints whatever its
     * inherited toString produces.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * msg : xxx
         */

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
