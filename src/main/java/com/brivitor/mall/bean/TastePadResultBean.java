/*
 * Holds a response whose Integer result code and message wrap one ResultInfoBean with a pad code
 * and a taste time split into hour and minute strings.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * resultCode is boxed, so it is null when never set, and unboxing it for a comparison with an int
 * would throw.
 */
public class TastePadResultBean extends BaseBean {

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
     * tasteHour and tasteMinute are kept as separate strings that nothing here parses or combines.
     * Parsed "1" and "30" would give 1 × 60 + 30 = 90 minutes.
     */
    public static class ResultInfoBean extends BaseBean {

        private String padCode;
        private String tasteHour;
        private String tasteMinute;

        public String getPadCode() {
            return padCode;
        }

        public String getTasteHour() {
            return tasteHour;
        }

        public String getTasteMinute() {
            return tasteMinute;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setTasteHour(String tasteHour) {
            this.tasteHour = tasteHour;
        }

        public void setTasteMinute(String tasteMinute) {
            this.tasteMinute = tasteMinute;
        }
    }
}
