/*
 * Generic response envelope that pairs a numeric result code and a message with a typed payload.
 * It has plain getters and setters, and toString prints all three fields.
 */
package com.android.baselibrary.bean;

public class BaseRequestBean<T> extends BaseBean {
    private int resultCode;
    private String resultMsg;
    /**
     * The caller picks the payload type through T. It stays null until set.
     */
    private T resultInfo;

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

    public T getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(T resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "BaseRequestBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
