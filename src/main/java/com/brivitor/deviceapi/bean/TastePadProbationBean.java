/*
 * Holds a reply with a result code, a message and a ResultInfoBean carrying two time strings;
 * because that inner class extends FloatWindowData, the same object can be passed to code that
 * takes a FloatWindowData.
 */
package com.brivitor.deviceapi.bean;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.baselibrary.bean.BaseBean;

/**
 * Defines no toString of its own, so its string form comes from BaseBean or Object.
 */
public class TastePadProbationBean extends BaseBean{

    /**
     * Boxed Integer, so unboxing a missing code throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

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

    public static class ResultInfoBean extends FloatWindowData{

        /**
         * Both values are Strings, so numeric use needs Integer.parseInt, which throws
         * NumberFormatException on null or text such as 1h.
         */
        private String tasteHour;
        private String tasteMinute;

        public String getTasteHour() {
            return tasteHour;
        }

        public String getTasteMinute() {
            return tasteMinute;
        }

        public void setTasteHour(String tasteHour) {
            this.tasteHour = tasteHour;
        }

        public void setTasteMinute(String tasteMinute) {
            this.tasteMinute = tasteMinute;
        }
    }
}
