/*
 * Holds a reply with a numeric result code, a message of any type and a nested ResultInfoBean
 * carrying a single userPadRenewalTaskId; fields are only set and returned.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadUpdateResultBean extends BaseBean {

    private Integer resultCode;
    /**
     * Declared as Object, so it accepts any value; callers must check its runtime type before
     * casting, and toString prints it through its own toString with no quotes.
     */
    private Object resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public Object getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(Object resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "PadUpdateResultBean{" +
                "resultCode=" + resultCode +
                ", resultMsg=" + resultMsg +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Unlike the outer class, this nested type does not extend BaseBean and is reached only
     * through getResultInfo, which may return null.
     */
    public static class ResultInfoBean {

        private String userPadRenewalTaskId;

        public String getUserPadRenewalTaskId() {
            return userPadRenewalTaskId;
        }

        public void setUserPadRenewalTaskId(String userPadRenewalTaskId) {
            this.userPadRenewalTaskId = userPadRenewalTaskId;
        }

        @Override
        public String toString() {
            // The id is printed without quotes, so a null id shows as userPadRenewalTaskId=null.
            return "ResultInfoBean{" +
                    "userPadRenewalTaskId=" + userPadRenewalTaskId +
                    '}';
        }
    }
}
