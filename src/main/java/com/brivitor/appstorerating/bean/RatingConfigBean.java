/*
 * Models a server reply used to check whether a rating was already given: a result code, a
 * message, and a result info object with a list of reminder log entries, each holding an action
 * type and a show-status string. Every field starts null until a setter fills it.
 */
package com.brivitor.appstorerating.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * description：检测是否评过分实体
 */

public class RatingConfigBean extends BaseBean {

    /**
     * An Integer rather than an int, so a missing code stays null, and unboxing it into an int
     * would throw.
     */
    private Integer resultCode;
    /**
     * Null until set, so callers must check it before reading the reminder list.
     */
    private ResultInfoBean resultInfo;
    private String resultMsg;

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

    /**
     * Nested result payload; being static, it can be built without an outer RatingConfigBean.
     */
    public static class ResultInfoBean extends BaseBean{

        /**
         * Null until set, and an empty list is kept as given.
         */
        private List<RemindLogVoListBean> remindLogVoList;

        public List<RemindLogVoListBean> getRemindLogVoList() {
            return remindLogVoList;
        }

        public void setRemindLogVoList(List<RemindLogVoListBean> remindLogVoList) {
            this.remindLogVoList = remindLogVoList;
        }

        /**
         * One reminder log entry; both values stay strings and are not parsed or checked here.
         */
        public static class RemindLogVoListBean extends BaseBean{

            private String actionType;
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
