/*
 * Holds the reply for a model list: a result code and message, plus ResultInfoBean entries, each
 * with an id, a brandId, a model name and a description, all as Strings. The classes only store
 * values; accessors read and write single fields, and any field never set stays null.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class MobileModel extends BaseBean {

    /**
     * resultCode : 1
     * resultMsg : 获取机型列表成功
     * resultInfo : [{"id":"1","brandId":"2","modelName":"index","modelDesc":"index"}]
     */

    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfoBean> resultInfo;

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
     * Returns the stored list reference, or null before setResultInfo runs; changes made through
     * it alter this bean.
     */
    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * id : 1
         * brandId : 2
         * modelName : index
         * modelDesc : index
         */

        private String id;
        private String brandId;
        private String modelName;
        private String modelDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * brandId is a String, so matching it against another id needs equals, and text such as
         * "2" and "02" never match.
         */
        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelDesc() {
            return modelDesc;
        }

        public void setModelDesc(String modelDesc) {
            this.modelDesc = modelDesc;
        }
    }
}
