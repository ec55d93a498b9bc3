/*
 * Holds the response of an update check: a result code and message, plus a nested InfoBean whose
 * fields are all strings, covering version name, description, channel version code, web version
 * URL, path and url. Both levels are getter/setter beans that extend BaseBean. The outer toString
 * embeds the inner toString, so one log call prints the whole response.
 */
package com.brivitor.compupdate.bean;

import com.android.baselibrary.bean.BaseBean;

public class AppUpdateBean extends BaseBean {

    /**
     * A primitive int, so it reads 0 when never set and callers cannot tell a missing code from a
     * real 0.
     */
    private int resultCode;
    private String resultMsg;
    /**
     * Stays null until setResultInfo is called; string concatenation in toString then prints
     * "null" instead of throwing.
     */
    private InfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public InfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(InfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    /**
     * Concatenating resultInfo calls InfoBean.toString when it is present, so the nested fields
     * show up in the same line.
     */
    @Override
    public String toString() {
        return "AppUpdateBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Declared static, so it can be created and filled on its own without an enclosing
     * AppUpdateBean instance.
     */
    public static class InfoBean extends BaseBean {

        private String versionDesc;
        /**
         * Kept as a String, so any numeric comparison of versions has to parse it first and handle
         * text that is not a number.
         */
        private String channelVersionCode;
        private String versionName;
        private String webVersionUrl;
        private String path;
        private String url;

        public String getChannelVersionCode() {
            return channelVersionCode;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getWebVersionUrl() {
            return webVersionUrl;
        }

        public void setChannelVersionCode(String channelVersionCode) {
            this.channelVersionCode = channelVersionCode;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setWebVersionUrl(String webVersionUrl) {
            this.webVersionUrl = webVersionUrl;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "versionDesc='" + versionDesc + '\'' +
                    ", channelVersionCode='" + channelVersionCode + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", url='" + url + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }
}
