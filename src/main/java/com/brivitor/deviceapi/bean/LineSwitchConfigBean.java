/*
 * Models a reply carrying line-switch rules per IDC: a result code and message, plus a list of
 * ResultInfoBean entries. Each entry pairs an idcId with two SwitchRuleBean threshold sets named
 * cutOut and backCut. The classes only store and return values, and every numeric field uses a
 * wrapper type, so any value never set stays null. toString nests each level, printing the list,
 * every entry and both rule sets in one string.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class LineSwitchConfigBean extends BaseBean {

    /**
     * resultCode : 0
     * resultMsg : 获取IDC切换规则成功
     * resultInfo : [{"idcId":1,"cutOut":{"highLagRate":4.16,"slightLagRate":13.46,"averageDelay":129,"duration":60,"coolingPeriod":180},"backCut":{"highLagRate":5.2,"slightLagRate":14.47,"averageDelay":101,"duration":100,"coolingPeriod":240}},{"idcId":2,"cutOut":{"highLagRate":3.2,"slightLagRate":17.6,"averageDelay":160,"duration":100,"coolingPeriod":180},"backCut":{"highLagRate":5,"slightLagRate":22.96,"averageDelay":101,"duration":100,"coolingPeriod":240}},{"idcId":3,"cutOut":{"highLagRate":6.47,"slightLagRate":10.29,"averageDelay":150,"duration":100,"coolingPeriod":120},"backCut":{"highLagRate":8.48,"slightLagRate":13.64,"averageDelay":120,"duration":100,"coolingPeriod":240}},{"idcId":5,"cutOut":{"highLagRate":3,"slightLagRate":10,"averageDelay":115,"duration":100,"coolingPeriod":180},"backCut":{"highLagRate":4.2,"slightLagRate":16.4,"averageDelay":115,"duration":100,"coolingPeriod":180}}]
     */


    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfoBean> resultInfo;

    /**
     * Returns an Integer. A comparison such as getResultCode() == 0 auto-unboxes it and throws
     * NullPointerException when the code was never set, so check for null first.
     */
    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Returns the stored list reference, or null if never set, in the order it was stored. Finding
     * the rules for one IDC means scanning the entries and comparing idcId.
     */
    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Concatenates the three fields. resultInfo prints through List.toString, which calls
     * ResultInfoBean.toString and, through that, SwitchRuleBean.toString for each rule set.
     */
    @Override
    public String toString() {
        return "LineSwitchConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One entry per idcId. cutOut and backCut are separate SwitchRuleBean instances of the same
     * shape with no link between them, so either may be null independently.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * idcId : 1
         * cutOut : {"highLagRate":4.16,"slightLagRate":13.46,"averageDelay":129,"duration":60,"coolingPeriod":180}
         * backCut : {"highLagRate":5.2,"slightLagRate":14.47,"averageDelay":101,"duration":100,"coolingPeriod":240}
         */

        private Integer idcId;
        private SwitchRuleBean cutOut;
        private SwitchRuleBean backCut;

        /**
         * Compare idcId values with equals: == on two Integer objects compares references, which
         * matches value equality only for small cached values.
         */
        public Integer getIdcId() {
            return idcId;
        }

        public void setIdcId(Integer idcId) {
            this.idcId = idcId;
        }

        public SwitchRuleBean getCutOut() {
            return cutOut;
        }

        public void setCutOut(SwitchRuleBean cutOut) {
            this.cutOut = cutOut;
        }

        public SwitchRuleBean getBackCut() {
            return backCut;
        }

        public void setBackCut(SwitchRuleBean backCut) {
            this.backCut = backCut;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "idcId=" + idcId +
                    ", cutOut=" + cutOut +
                    ", backCut=" + backCut +
                    '}';
        }
    }

    /**
     * Five thresholds stored as Double and Integer wrappers. This class applies no ranges, units
     * or defaults, so callers get back exactly what was set.
     */
    public static class SwitchRuleBean extends BaseBean {
        /**
         * highLagRate : 4.16
         * slightLagRate : 13.46
         * averageDelay : 129
         * duration : 60
         * coolingPeriod : 180
         */

        private Double highLagRate;
        private Double slightLagRate;
        private Integer averageDelay;
        private Integer duration;
        private Integer coolingPeriod;

        /**
         * Assigning this to a primitive double unboxes it, which throws NullPointerException when
         * highLagRate was never set.
         */
        public Double getHighLagRate() {
            return highLagRate;
        }

        public void setHighLagRate(Double highLagRate) {
            this.highLagRate = highLagRate;
        }

        public Double getSlightLagRate() {
            return slightLagRate;
        }

        public void setSlightLagRate(Double slightLagRate) {
            this.slightLagRate = slightLagRate;
        }

        public Integer getAverageDelay() {
            return averageDelay;
        }

        public void setAverageDelay(Integer averageDelay) {
            this.averageDelay = averageDelay;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Integer getCoolingPeriod() {
            return coolingPeriod;
        }

        public void setCoolingPeriod(Integer coolingPeriod) {
            this.coolingPeriod = coolingPeriod;
        }

        /**
         * Double fields print through Double.toString, so a rate set from the whole number 5
         * prints as 5.0.
         */
        @Override
        public String toString() {
            return "SwitchRuleBean{" +
                    "highLagRate=" + highLagRate +
                    ", slightLagRate=" + slightLagRate +
                    ", averageDelay=" + averageDelay +
                    ", duration=" + duration +
                    ", coolingPeriod=" + coolingPeriod +
                    '}';
        }
    }
}
