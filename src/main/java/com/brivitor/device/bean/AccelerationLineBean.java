/*
 * Holds a response listing lines: a result code and message plus a list of ResultInfoBean entries,
 * each describing one line by id, name, domain, IP and a ping value. The outer bean only carries
 * the list, so callers read getResultInfo and then each entry's getters. toString prints the outer
 * fields and, through List.toString, each entry's own toString.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * @功能:加速试玩设备列表
 *
 */

public class AccelerationLineBean extends BaseBean {

    /**
     * resultCode : 0
     * resultMsg : null
     * resultInfo : [{"lineId":"xxx","lineName":"xxx","lineDomain":"xxx","lineIp":"xxx"}]
     */

    private Integer resultCode;
    private String resultMsg;
    /**
     * Stays null until setResultInfo is called, so check it before iterating.
     */
    private List<ResultInfoBean> resultInfo;

    /**
     * Returns the boxed Integer as is, so it can be null when never set; comparing it with == 0
     * unboxes it and throws NullPointerException in that case.
     */
    public Integer getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "AccelerationLineBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One line entry; it extends BaseBean like the outer class and has its own toString, so the
     * outer log shows every line's fields.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * lineId : xxx
         * lineName : xxx
         * lineDomain : xxx
         * lineIp : xxx
         * ping:12.0
         */

        private String lineId;
        private String lineName;
        private String lineDomain;
        private String lineIp;

        /**
         * Primitive float, so it reads 0.0 when never set, and that cannot be told apart from a
         * real value of 0.0.
         */
        private float ping;

        public String getLineDomain() {
            return lineDomain;
        }

        public String getLineId() {
            return lineId;
        }

        public String getLineIp() {
            return lineIp;
        }

        public String getLineName() {
            return lineName;
        }

        public float getPing() {
            return ping;
        }

        public void setLineDomain(String lineDomain) {
            this.lineDomain = lineDomain;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setLineIp(String lineIp) {
            this.lineIp = lineIp;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setPing(float ping) {
            this.ping = ping;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "lineId='" + lineId + '\'' +
                    ", lineName='" + lineName + '\'' +
                    ", lineDomain='" + lineDomain + '\'' +
                    ", lineIp='" + lineIp + '\'' +
                    ", ping=" + ping +
                    '}';
        }
    }
}
