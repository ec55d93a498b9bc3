/*
 * Wrapper for a response with a result code, a message and a nested payload. The payload's only
 * content is a list of AdPlatformInfo records. Every field is a boxed value or an object, so any
 * part never set stays null. Callers must therefore check each level before reading adInfos.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * web请求后的响应
 *
 */
public class AdsConfigBean extends BaseBean {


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
        return "AdsConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Nested payload holder; a null or empty adInfos list is passed through unchanged.
     */
    public static class ResultInfoBean extends BaseBean {


        private List<AdPlatformInfo> adInfos;

        public List<AdPlatformInfo> getAdInfos() {
            return adInfos;
        }

        public void setAdInfos(List<AdPlatformInfo> adInfos) {
            this.adInfos = adInfos;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "adInfos=" + adInfos +
                    '}';
        }
    }
}
