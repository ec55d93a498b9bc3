/*
 * Holds the reply for a brand list: a result code and message, plus ResultInfoBean entries, each
 * describing one brand with its manufacturer id and name, brand name, description and reorder
 * value. Every entry field is a String, including the ids and reorder. Every accessor reads or
 * writes one field directly, with no parsing or checks.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class MobileBrandBean extends BaseBean {

    /**
     * resultCode : 1
     * resultMsg : 获取品牌型号列表成功
     * resultInfo : [{"id":"1","manufacturerId":"1","manufacturerName":"索尼","brandName":"SONY","brandDesc":"test","reorder":"12345"}]
     */

    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfoBean> resultInfo;

    /**
     * An Integer that is null until set; comparing it against an int literal unboxes it and throws
     * NullPointerException in that case.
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
     * Returns the stored list itself, or null when never set; edits made through it change this
     * bean.
     */
    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * All six fields are Strings that stay null until their setters run. Ids must be compared with
     * equals, and "1" and "01" count as different values.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * id : 1
         * manufacturerId : 1
         * manufacturerName : 索尼
         * brandName : SONY
         * brandDesc : test
         * reorder : 12345
         */

        private String id;
        private String manufacturerId;
        private String manufacturerName;
        private String brandName;
        private String brandDesc;
        private String reorder;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public void setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandDesc() {
            return brandDesc;
        }

        public void setBrandDesc(String brandDesc) {
            this.brandDesc = brandDesc;
        }

        /**
         * reorder is text, so String.compareTo orders "12345" before "9". Parse it to a number for
         * numeric ordering, handling null and non-digit text.
         */
        public String getReorder() {
            return reorder;
        }

        public void setReorder(String reorder) {
            this.reorder = reorder;
        }
    }
}
