/*
 * Mirrors the result of creating a customer-service authorization code: a result code and message
 * at the top level, with the code itself nested inside ResultInfoBean.
 */
package com.elbero.customerserviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Description:创建客服授权码结果
 */
public class CustomerAuthCodeBean extends BaseBean {


    /**
     * resultCode : 0
     * resultMsg : string
     * resultInfo : {"authorizationCode":"string"}
     */

    private Integer resultCode;
    private String resultMsg;
    /**
     * May be null when the response has no result info; CustomerAuthCodePresenterImp checks for
     * null before reading the code.
     */
    private ResultInfoBean resultInfo;

    /**
     * Returns an Integer, so a response without resultCode yields null rather than 0.
     */
    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * authorizationCode : string
         */

        private String authorizationCode;

        public String getAuthorizationCode() {
            return authorizationCode;
        }

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }
    }
}
