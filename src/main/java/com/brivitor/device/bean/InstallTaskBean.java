/*
 * Holds the answer to whether an install task exists: a boxed result code, a message and a
 * ResultInfoBean whose single flag is exists.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 当前异步任务是否存在
 */

public class InstallTaskBean extends BaseBean {

    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until set, so getResultInfo().isExists() throws NullPointerException if no
     * ResultInfoBean was stored.
     */
    private com.brivitor.device.bean.InstallTaskBean.ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public com.brivitor.device.bean.InstallTaskBean.ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(com.brivitor.device.bean.InstallTaskBean.ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultInfoBean extends BaseBean {

        /**
         * A primitive boolean, so an unset flag reads as false, the same as an explicit false.
         */
        private boolean exists;

        public boolean isExists() {
            return exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }
    }
}
