/*
 * Holds a response with a result code, a message and a ResultInfoBean of three string fields: an
 * upgrade rule, a lossless availability value and a tips text. Every value is a String or a boxed
 * Integer, so any field absent from the data stays null.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UpdateRuleBean extends BaseBean {

    /**
     * Null when never set; unboxing it for a comparison with an int would throw
     * NullPointerException.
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
        return "UpdateRuleBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * A static nested class, so it can be built and filled independently of an UpdateRuleBean.
     */
    public static class ResultInfoBean extends BaseBean {

        private String upgradeRule;

        /**
         * Kept as a String, not a boolean: no parsing happens here, so whatever text was set is
         * returned unchanged, including null.
         */
        private String losslessAvailable;

        private String padLosslessRenewalTipsOther;

        public String getLosslessAvailable() {
            return losslessAvailable;
        }

        public String getPadLosslessRenewalTipsOther() {
            return padLosslessRenewalTipsOther;
        }

        public String getUpgradeRule() {
            return upgradeRule;
        }

        public void setLosslessAvailable(String losslessAvailable) {
            this.losslessAvailable = losslessAvailable;
        }

        public void setPadLosslessRenewalTipsOther(String padLosslessRenewalTipsOther) {
            this.padLosslessRenewalTipsOther = padLosslessRenewalTipsOther;
        }

        public void setUpgradeRule(String upgradeRule) {
            this.upgradeRule = upgradeRule;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "upgradeRule='" + upgradeRule + '\'' +
                    '}';
        }
    }
}
