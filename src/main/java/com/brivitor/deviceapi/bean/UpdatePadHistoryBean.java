/*
 * Holds a response made of a result code, a message and a ResultInfoBean whose only content is a
 * list of RenewalTaskListBean entries, each carrying a task id, a task flag and a creation time.
 * Getters return the stored references as they are, and setters replace them without any checks.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UpdatePadHistoryBean extends BaseBean {

    /**
     * A boxed Integer, so it stays null when never set; comparing it with an int then unboxes it
     * and throws NullPointerException.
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

    @Override
    public String toString() {
        return "UpdatePadHistoryBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean{
        /**
         * Null until set, not an empty list; the getter returns this same list, so a caller that
         * changes it changes the bean.
         */
        private List<RenewalTaskListBean> renewalTaskList;

        public List<RenewalTaskListBean> getRenewalTaskList() {
            return renewalTaskList;
        }

        public void setRenewalTaskList(List<RenewalTaskListBean> renewalTaskList) {
            this.renewalTaskList = renewalTaskList;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "renewalTaskList=" + renewalTaskList +
                    '}';
        }

        /**
         * A static nested class, so instances can be created without an enclosing ResultInfoBean;
         * it has no toString of its own, so printing renewalTaskList shows its entries in whatever
         * form the inherited toString gives.
         */
        public static class RenewalTaskListBean extends BaseBean{

            /**
             * A Long rather than a long, so a missing time stays null instead of reading as 0.
             */
            private Long createTimeMills;
            private String taskFlag;
            private String userPadRenewalTaskId;

            public Long getCreateTimeMills() {
                return createTimeMills;
            }

            public String getTaskFlag() {
                return taskFlag;
            }

            public String getUserPadRenewalTaskId() {
                return userPadRenewalTaskId;
            }

            public void setCreateTimeMills(Long createTimeMills) {
                this.createTimeMills = createTimeMills;
            }

            public void setTaskFlag(String taskFlag) {
                this.taskFlag = taskFlag;
            }

            public void setUserPadRenewalTaskId(String userPadRenewalTaskId) {
                this.userPadRenewalTaskId = userPadRenewalTaskId;
            }
        }
    }
}
