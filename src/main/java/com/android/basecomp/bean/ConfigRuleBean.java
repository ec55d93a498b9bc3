/*
 * Response bean with the same outer shape as BaseRequestBean but a fixed payload. resultInfo wraps
 * a list of rules, and each rule pairs a name with a response code and message. All fields are
 * plain get/set pairs; only the innermost rule type overrides toString.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class ConfigRuleBean extends BaseBean {

    /**
     * Boxed Integer, so a code that was never set is null. Unboxing it into an int throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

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

    public static class ResultInfoBean  extends BaseBean{
        /**
         * Null until set. The getter hands back the stored list itself, so a caller's changes to
         * it show up in this bean.
         */
        private List<RuleListBean> ruleList;

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        public static class RuleListBean extends BaseBean {
            private String ruleName;
            /**
             * Held as a String, unlike the numeric outer resultCode, so comparisons must use
             * string equality.
             */
            private String respCode;
            private String respMsg;

            public String getRespCode() {
                return respCode;
            }

            public String getRespMsg() {
                return respMsg;
            }

            public String getRuleName() {
                return ruleName;
            }
            public void setRespCode(String respCode) {
                this.respCode = respCode;
            }

            public void setRespMsg(String respMsg) {
                this.respMsg = respMsg;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            /**
             * Only this nested type defines toString here; ConfigRuleBean and ResultInfoBean do
             * not override it.
             */
            @Override
            public String toString() {
                return "RuleListBean{" +
                        "ruleName='" + ruleName + '\'' +
                        ", respCode='" + respCode + '\'' +
                        ", respMsg='" + respMsg + '\'' +
                        '}';
            }
        }
    }
}
