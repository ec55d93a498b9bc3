/*
 * Holds a reply whose resultInfo maps String keys to StrategyInfo entries, each naming a strategy
 * and listing QualityConfigDto rows with bit rate, frame rate and resolution. StrategyInfo keeps
 * two such lists plus a defaultProfile string. None of these classes extends BaseBean, and the top
 * level has no result code or message. Lookup runs getResultInfo, getStrategyMap, get with a key,
 * then one of the lists, and each step can yield null.
 */
package com.brivitor.deviceapi.bean;

import java.util.List;
import java.util.Map;

public class PictureQualityStrategyBean {

    /**
     * Null when never set, so callers must check it before calling getStrategyMap.
     */
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // ResultInfoBean does not override toString, so this output shows Object's class name and
        // hash form rather than the map contents.
        return "PictureQualityStrategyBean{" +
                "resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean {

        /**
         * Map.get returns null for an absent key, so every lookup result needs a null check before
         * its fields are read.
         */
        private Map<String, StrategyInfo> strategyMap;

        public Map<String, StrategyInfo> getStrategyMap() {
            return strategyMap;
        }

        public void setStrategyMap(Map<String, StrategyInfo> strategyMap) {
            this.strategyMap = strategyMap;
        }
    }


    /**
     * Nested directly in PictureQualityStrategyBean, not in ResultInfoBean, so it is referenced as
     * PictureQualityStrategyBean.StrategyInfo.
     */
    public static class StrategyInfo {

        private String padCode;
        private Long strategyId;
        private String strategyName;
        /**
         * Nothing in this class checks that defaultProfile matches any entry in the two lists; any
         * matching is left to the caller.
         */
        private String defaultProfile;
        /**
         * Both lists share the QualityConfigDto type, so the caller chooses one only by which
         * getter it calls, and either may be null or empty.
         */
        private List<QualityConfigDto> qualityConfigList;
        private List<QualityConfigDto> networkQualityConfigList;

        public String getDefaultProfile() {
            return defaultProfile;
        }

        public List<QualityConfigDto> getNetworkQualityConfigList() {
            return networkQualityConfigList;
        }

        public String getPadCode() {
            return padCode;
        }

        public List<QualityConfigDto> getQualityConfigList() {
            return qualityConfigList;
        }

        public Long getStrategyId() {
            return strategyId;
        }

        public String getStrategyName() {
            return strategyName;
        }

        public void setDefaultProfile(String defaultProfile) {
            this.defaultProfile = defaultProfile;
        }

        public void setNetworkQualityConfigList(List<QualityConfigDto> networkQualityConfigList) {
            this.networkQualityConfigList = networkQualityConfigList;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setQualityConfigList(List<QualityConfigDto> qualityConfigList) {
            this.qualityConfigList = qualityConfigList;
        }

        public void setStrategyId(Long strategyId) {
            this.strategyId = strategyId;
        }

        public void setStrategyName(String strategyName) {
            this.strategyName = strategyName;
        }

        @Override
        public String toString() {
            return "StrategyInfo{" +
                    "padCode='" + padCode + '\'' +
                    ", strategyId=" + strategyId +
                    ", strategyName='" + strategyName + '\'' +
                    ", defaultProfile='" + defaultProfile + '\'' +
                    ", qualityConfigList=" + qualityConfigList +
                    ", networkQualityConfigList=" + networkQualityConfigList +
                    '}';
        }

    }


    /**
     * Every numeric field is boxed and may be null; arithmetic unboxes them, so resolutionWidth *
     * resolutionHeight throws NullPointerException when either is missing.
     */
    public static class QualityConfigDto {

        private Long id;
        /**
         * Same Long type as StrategyInfo.strategyId, so compare the two with equals; == on two
         * Long objects compares references and can be false for equal values above 127.
         */
        private Long qualityStrategyId;
        private String pictureQualityCode;
        private String pictureQualityName;
        private Integer bitRate;
        private Integer frameRate;
        private Integer resolutionWidth;
        private Integer resolutionHeight;

        public Integer getBitRate() {
            return bitRate;
        }

        public Integer getFrameRate() {
            return frameRate;
        }

        public Long getId() {
            return id;
        }

        public String getPictureQualityCode() {
            return pictureQualityCode;
        }

        public String getPictureQualityName() {
            return pictureQualityName;
        }

        public Long getQualityStrategyId() {
            return qualityStrategyId;
        }

        public Integer getResolutionHeight() {
            return resolutionHeight;
        }

        public Integer getResolutionWidth() {
            return resolutionWidth;
        }

        public void setBitRate(Integer bitRate) {
            this.bitRate = bitRate;
        }

        public void setFrameRate(Integer frameRate) {
            this.frameRate = frameRate;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setPictureQualityCode(String pictureQualityCode) {
            this.pictureQualityCode = pictureQualityCode;
        }

        public void setPictureQualityName(String pictureQualityName) {
            this.pictureQualityName = pictureQualityName;
        }

        public void setQualityStrategyId(Long qualityStrategyId) {
            this.qualityStrategyId = qualityStrategyId;
        }

        public void setResolutionHeight(Integer resolutionHeight) {
            this.resolutionHeight = resolutionHeight;
        }

        public void setResolutionWidth(Integer resolutionWidth) {
            this.resolutionWidth = resolutionWidth;
        }

        @Override
        public String toString() {
            // Numbers print bare and Strings in single quotes, so null shows as null and 'null'
            // respectively.
            return "QualityConfigDto{" +
                    "id=" + id +
                    ", qualityStrategyId=" + qualityStrategyId +
                    ", pictureQualityCode='" + pictureQualityCode + '\'' +
                    ", pictureQualityName='" + pictureQualityName + '\'' +
                    ", bitRate=" + bitRate +
                    ", frameRate=" + frameRate +
                    ", resolutionWidth=" + resolutionWidth +
                    ", resolutionHeight=" + resolutionHeight +
                    '}';
        }
    }


}
