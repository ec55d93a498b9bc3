/*
 * A server reply read only for its code and message.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class HttpMsgBean extends BaseBean {
    private int resultCode;
    private String resultMsg;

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

    @Override
    public String toString() {
        return "HttpMsgBean{resultCode=" + resultCode + ", resultMsg='" + resultMsg + "'}";
    }
}
