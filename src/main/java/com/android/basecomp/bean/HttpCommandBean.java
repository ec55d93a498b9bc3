/*
 * Carries a response made of an int result code and a string result info, with plain accessors and
 * a toString for logging.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class HttpCommandBean extends BaseBean {
    /**
     * A primitive int, so a missing code reads as 0.
     */
    private int resultCode;
    private String resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "HttpCommandBean{" +
                "resultCode=" + resultCode +
                ", resultInfo='" + resultInfo + '\'' +
                '}';
    }
}
