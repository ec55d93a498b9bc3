/*
 * Models a configuration reply: a result code and message plus a resultInfo holding two lists, one
 * of traceroute entries and one of ping entries, each entry wrapping a single configValue string.
 * A value is reached as getResultInfo().getPingConfig().get(i).getConfigValue(). Nothing is
 * defaulted, so resultInfo and either list read as null until set, and toString prints them as
 * null. Unlike the other beans, it is not Serializable.
 */
package com.brivitor.netmonitor.bean;

import java.util.List;

public class PingIdcBean {

    private int resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PingIdcBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Static nesting lets it be built without a PingIdcBean instance; its toString prints both
     * lists through the entry classes' own toString.
     */
    public static class ResultInfoBean {
        private List<TracerouteConfigBean> tracerouteConfig;
        private List<PingConfigBean> pingConfig;

        public List<TracerouteConfigBean> getTracerouteConfig() {
            return tracerouteConfig;
        }

        public void setTracerouteConfig(List<TracerouteConfigBean> tracerouteConfig) {
            this.tracerouteConfig = tracerouteConfig;
        }

        public List<PingConfigBean> getPingConfig() {
            return pingConfig;
        }

        public void setPingConfig(List<PingConfigBean> pingConfig) {
            this.pingConfig = pingConfig;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "tracerouteConfig=" + tracerouteConfig +
                    ", pingConfig=" + pingConfig +
                    '}';
        }

        /**
         * TracerouteConfigBean and PingConfigBean have the same shape; as separate types they give
         * the two lists distinct element types.
         */
        public static class TracerouteConfigBean {

            private String configValue;

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }

            @Override
            public String toString() {
                return "TracerouteConfigBean{" +
                        "configValue='" + configValue + '\'' +
                        '}';
            }
        }

        public static class PingConfigBean {

            private String configValue;

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }

            @Override
            public String toString() {
                return "PingConfigBean{" +
                        "configValue='" + configValue + '\'' +
                        '}';
            }
        }
    }
}
