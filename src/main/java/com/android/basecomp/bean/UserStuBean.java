/*
 * Wraps a response made of resultCode, resultMsg and a resultInfo that holds a list of entries.
 * Each entry pairs an actionType string with a showStu string. All three levels are plain mutable
 * beans extending BaseBean with no logic. Every field, the list included, is null until set, so a
 * caller walking resultInfo to remindLogVoList has to check each level.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UserStuBean extends BaseBean {

    /**
     * Boxed Integer, so a missing code is null and unboxing it unchecked throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * The setter stores the caller's list reference as is, so later changes to that list show
         * through this getter.
         */
        private List<RemindLogVoListBean> remindLogVoList;

        public List<RemindLogVoListBean> getRemindLogVoList() {
            return remindLogVoList;
        }

        public void setRemindLogVoList(List<RemindLogVoListBean> remindLogVoList) {
            this.remindLogVoList = remindLogVoList;
        }

        public static class RemindLogVoListBean extends BaseBean{

            private String actionType;
            /**
             * Kept as a raw string; the bean does no parsing or conversion of it.
             */
            private String showStu;

            public String getActionType() {
                return actionType;
            }

            public String getShowStu() {
                return showStu;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            public void setShowStu(String showStu) {
                this.showStu = showStu;
            }
        }
    }
}
