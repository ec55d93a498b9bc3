package com.android.basecomp.bean;

/**
 * Carries a numeric result code and a nested ResultInfo holding three string fields. Unlike the
 * other beans here, neither class extends BaseBean.
 */
public class EmailStatusBean {

    /**
     * A primitive int, so a code that was never set reads as 0.
     */
    private int resultCode;
    /**
     * Null until set, so callers must check it before reading the nested strings.
     */
    private ResultInfo resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfo {
        private String deliverEvent;
        private String subStat;
        private String subStatDesc;

        public String getDeliverEvent() {
            return deliverEvent;
        }

        public String getSubStat() {
            return subStat;
        }

        public String getSubStatDesc() {
            return subStatDesc;
        }

        public void setDeliverEvent(String deliverEvent) {
            this.deliverEvent = deliverEvent;
        }

        public void setSubStat(String subStat) {
            this.subStat = subStat;
        }

        public void setSubStatDesc(String subStatDesc) {
            this.subStatDesc = subStatDesc;
        }
    }
}
