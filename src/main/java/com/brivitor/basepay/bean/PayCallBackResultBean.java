/*
 * Holds the result of a payment callback as nested value objects. The outer bean has a code, a
 * message and a ResultInfoBean, which carries a pad code plus its own integer code and info. Only
 * getters, setters and toString are defined, so whatever fills the bean decides every value and
 * nothing is validated.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayCallBackResultBean extends BaseBean {

    /**
     * Boxed Integer, so it stays null when never set; comparing it with an int unboxes it and
     * throws NullPointerException on null.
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

    @Override
    public String toString() {
        // Appends resultInfo through its own toString, and prints the text "null" when no
        // ResultInfoBean was set.
        return "PayCallBackResultBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Unlike the outer class, its resultInfo field is a plain Integer rather than a nested object,
     * and all three fields start as null.
     */
    public static class ResultInfoBean extends BaseBean {

        private String padCode;
        private Integer resultCode;
        private Integer resultInfo;

        public String getPadCode() {
            return padCode;
        }

        public Integer getResultCode() {
            return resultCode;
        }

        public Integer getResultInfo() {
            return resultInfo;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setResultCode(Integer resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultInfo(Integer resultInfo) {
            this.resultInfo = resultInfo;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "padCode='" + padCode + '\'' +
                    ", resultCode=" + resultCode +
                    ", resultInfo=" + resultInfo +
                    '}';
        }
    }
}
