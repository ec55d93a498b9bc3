/*
 * The envelope of a reply whose body only matters for its outcome: HttpMsgRequestResult maps the
 * whole body onto it and then sets resultCode and resultMsg from the parsed reply.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class HttpMsgBean extends BaseBean {

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "HttpMsgBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }
}
