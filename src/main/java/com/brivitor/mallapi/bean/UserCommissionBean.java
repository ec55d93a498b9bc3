/*
 * Holds a response with a primitive result code, a message and a ResultInfoBean carrying two
 * string settings. The fields are stored and returned as given, and toString prints the nested
 * ResultInfoBean inline.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UserCommissionBean extends BaseBean {

    /**
     * A primitive int, unlike the Integer in PainPointConfigBean, so an absent value reads as 0
     * and cannot be told apart from a real 0.
     */
    private int resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "UserCommissionBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean{

        /**
         * Both settings are plain Strings, not booleans. This class never parses or checks them,
         * so callers decide which text counts as on.
         */
        private String configSwitch;//配置开关
        private String showEntrance;//邀请好友入口

        public String getConfigSwitch() {
            return configSwitch;
        }

        public String getShowEntrance() {
            return showEntrance;
        }

        public void setConfigSwitch(String configSwitch) {
            this.configSwitch = configSwitch;
        }

        public void setShowEntrance(String showEntrance) {
            this.showEntrance = showEntrance;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "configSwitch='" + configSwitch + '\'' +
                    ", showEntrance='" + showEntrance + '\'' +
                    '}';
        }
    }
}
