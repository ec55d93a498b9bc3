/*
 * Has the same response shape as HttpListRequestBean, but with the result info fixed to a String:
 * an int code, a message and an info text, all exposed through plain accessors.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class HttpStringBean extends BaseBean {

    private int resultCode;
    private String resultMsg;
    private String resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        // Quotes both strings in single quotes, so an unset message or info appears as 'null'.
        return "HttpStringBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo='" + resultInfo + '\'' +
                '}';
    }
}
