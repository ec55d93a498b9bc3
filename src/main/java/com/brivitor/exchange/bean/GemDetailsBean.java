/*
 * Carries a result code and message plus a details object holding a server timestamp, a total and
 * a map from string keys to lists of entries, each entry being three strings. Every class here
 * implements Serializable and only stores and returns values, so grouping, ordering and totals all
 * come from whatever code fills the fields.
 */
package com.brivitor.exchange.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GemDetailsBean implements Serializable {

    private int resultCode;
    private GemDetailsInfo resultInfo;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public GemDetailsInfo getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(GemDetailsInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class GemDetailsInfo implements Serializable{

        /**
         * A boxed Long, so it can be null, and unboxing it into a long without a check throws
         * NullPointerException.
         */
        private Long currentServerTime;
        private Long gemTotal;
        /**
         * Each key maps to its own list; getGemList returns this map itself, so changes made
         * through it or its lists show up in this object.
         */
        private Map<String, List<GemItem>> gemList;

        public Long getCurrentServerTime() {
            return currentServerTime;
        }

        public Map<String, List<GemItem>> getGemList() {
            return gemList;
        }

        public Long getGemTotal() {
            return gemTotal;
        }

        public void setCurrentServerTime(Long currentServerTime) {
            this.currentServerTime = currentServerTime;
        }

        public void setGemList(Map<String, List<GemItem>> gemList) {
            this.gemList = gemList;
        }

        public void setGemTotal(Long gemTotal) {
            this.gemTotal = gemTotal;
        }
    }

    public static class GemItem implements Serializable{

        private String createTime;
        private String detail;
        /**
         * A String, unlike the Long gemTotal, so summing entries to compare with that total means
         * parsing each value first.
         */
        private String sapphireNum;

        public String getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getSapphireNum() {
            return sapphireNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setSapphireNum(String sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

    }


}
