/*
 * Generic response wrapper. resultCode and resultMsg describe the outcome, and resultInfo holds a
 * payload whose type T varies per request. toString prints all three fields, using resultInfo's
 * own toString.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class BaseRequestBean<T> extends BaseBean {
    /**
     * A primitive int, so a code that was never set reads as 0, unlike ConfigRuleBean's Integer.
     */
    private int    resultCode;
    private String resultMsg;
    private T      resultInfo;
    
    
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
        return "BaseRequestBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
