/*
 * Response to a random device-identity request. resultCode and resultMsg describe the outcome, and
 * ResultInfoBean carries the generated serial number, Android ID, IMEI and Wi-Fi MAC, plus a
 * nested MobileModelInfoBean holding model and brand id/name pairs. All three levels extend
 * BaseBean and only store what their setters receive; nothing here validates or formats the
 * values.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadRandomResulBean extends BaseBean {

    /**
     * A boxed Integer, so it is null when absent, and unboxing it to int would then throw a
     * NullPointerException; check for null or compare with equals.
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

    public static class ResultInfoBean extends BaseBean {

        /**
         * Identifiers are kept as Strings exactly as received.
         */
        private String serialNo;
        private String androidId;
        private String imei;
        /**
         * May be null if the response has no model block, so check it before reading brand or
         * model names.
         */
        private MobileModelInfoBean mobileModelInfo;
        private String wifiMac;

        public String getAndroidId() {
            return androidId;
        }

        public String getImei() {
            return imei;
        }

        public MobileModelInfoBean getMobileModelInfo() {
            return mobileModelInfo;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMobileModelInfo(MobileModelInfoBean mobileModelInfo) {
            this.mobileModelInfo = mobileModelInfo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        /**
         * Model and brand are separate id/name pairs; nothing checks that a model belongs to the
         * brand stored beside it.
         */
        public static class MobileModelInfoBean extends BaseBean {

            private String mobileModelId;
            private String mobileModelName;
            private String mobileBrandId;
            private String mobileBrandName;

            public String getMobileBrandId() {
                return mobileBrandId;
            }

            public String getMobileBrandName() {
                return mobileBrandName;
            }

            public String getMobileModelId() {
                return mobileModelId;
            }

            public String getMobileModelName() {
                return mobileModelName;
            }

            public void setMobileBrandId(String mobileBrandId) {
                this.mobileBrandId = mobileBrandId;
            }

            public void setMobileBrandName(String mobileBrandName) {
                this.mobileBrandName = mobileBrandName;
            }

            public void setMobileModelId(String mobileModelId) {
                this.mobileModelId = mobileModelId;
            }

            public void setMobileModelName(String mobileModelName) {
                this.mobileModelName = mobileModelName;
            }
        }
    }
}
