/*
 * Holds a result message, an int result code and one nested object with splash, popup and entry
 * image links, a redirect link and flag strings. Setters store what they are given and getters
 * return it unchanged. toString prints the outer fields and then the nested object's own
 * rendering.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

public class SplashAdsBean extends BaseBean {

    private String resultMsg;
    /**
     * Primitive int, so when it is never set it reads 0, the same as an explicit 0, and unlike the
     * boxed code in PadAdsConfigBean it can never be null.
     */
    private int resultCode;
    /**
     * Null until set; callers must check it before reading any link from it.
     */
    private SplashActiveAdvert resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public SplashActiveAdvert getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(SplashActiveAdvert resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "SplashAdsBean{" +
                "resultMsg='" + resultMsg + '\'' +
                ", resultCode=" + resultCode +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * All eight fields are strings, including the flag, time and type values, so numeric checks
     * need parsing and null must be handled first.
     */
    public static class SplashActiveAdvert extends BaseBean {

        private String startPageImgUrl;//开屏页面图片url
        private String popImgUrl;//弹窗图片url
        private String enterIconUrl;//入口图片链接
        private String redirectUrl;
        private String activityCode;//活动code
        /**
         * Compare with equals on the string. A value outside those listed is kept as is, because
         * the setter does no checking.
         */
        private String jumpStatus;//跳转类型：1/需要 0/不需要
        /**
         * Text as well. Turning it into a number with Integer.parseInt throws
         * NumberFormatException on null or on non-digit input.
         */
        private String playTime;//跳转时间
        private String linkType;// 跳转类型（1：webView 2：清凉盒Native页面）

        public String getActivityCode() {
            return activityCode;
        }

        public String getEnterIconUrl() {
            return enterIconUrl;
        }

        public String getJumpStatus() {
            return jumpStatus;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getPopImgUrl() {
            return popImgUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getStartPageImgUrl() {
            return startPageImgUrl;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setEnterIconUrl(String enterIconUrl) {
            this.enterIconUrl = enterIconUrl;
        }

        public void setJumpStatus(String jumpStatus) {
            this.jumpStatus = jumpStatus;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setPopImgUrl(String popImgUrl) {
            this.popImgUrl = popImgUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setStartPageImgUrl(String startPageImgUrl) {
            this.startPageImgUrl = startPageImgUrl;
        }

        @Override
        public String toString() {
            // Prints the label SplashAdsBean, the same as the outer class, so printing the outer
            // object shows that label twice, with every field in quotes.
            return "SplashAdsBean{" +
                    "startPageImgUrl='" + startPageImgUrl + '\'' +
                    ", popImgUrl='" + popImgUrl + '\'' +
                    ", enterIconUrl='" + enterIconUrl + '\'' +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    ", activityCode='" + activityCode + '\'' +
                    ", jumpStatus='" + jumpStatus + '\'' +
                    ", playTime='" + playTime + '\'' +
                    ", linkType='" + linkType + '\'' +
                    '}';
        }
    }
}
