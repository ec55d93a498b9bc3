/*
 * Wraps a response made of an int result code, a message string and a result payload of any type
 * T, with plain accessors and a toString for logging.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class HttpListRequestBean<T> extends BaseBean {

    private int resultCode;
    private String resultMsg;
    /**
     * Its type is fixed by the caller's choice of T. toString prints it through T's own toString,
     * or as null.
     */
    private T resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public T getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(T resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "HttpListRequestBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
