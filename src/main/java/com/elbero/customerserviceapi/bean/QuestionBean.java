/*
 * Mirrors the support-question response as nested plain objects. The top level holds a result
 * code, a message and ResultInfoBean. ResultInfoBean holds a more-link URL, a work-time string, a
 * list of SupportsBean entries and a list of SupportQuestionListsBean entries. Each level
 * overrides toString, so the whole tree prints on one line. SupportQuestionPresenterImp hands the
 * bean to its view unchanged.
 */
package com.elbero.customerserviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Description:常见问题
 */
public class QuestionBean extends BaseBean {


    /**
     * resultCode : 0
     * resultMsg : usually string
     * resultInfo : {"questionAnswerSupportMoreUrl":"","workTime":"","supports":[{"type":"","url":"","workTime":""}],"supportQuestionLists":[{"questionTitle":"","answerUrl":""}]}
     */

    private Integer resultCode;
    private String resultMsg;
    /**
     * May be null; SupportQuestionPresenterImp passes the bean on without looking inside, so
     * readers of resultInfo must allow for null.
     */
    private ResultInfoBean resultInfo;

    @Override
    public String toString() {
        // Concatenation calls resultInfo's own toString, so the nested lists print through each
        // element's override; a null field prints as null rather than throwing.
        return "QuestionBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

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

    public static class ResultInfoBean {

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "questionAnswerSupportMoreUrl='" + questionAnswerSupportMoreUrl + '\'' +
                    ", workTime='" + workTime + '\'' +
                    ", supports=" + supports +
                    ", supportQuestionLists=" + supportQuestionLists +
                    '}';
        }

        /**
         * questionAnswerSupportMoreUrl :
         * workTime :
         * supports : [{"type":"","url":"","workTime":""}]
         * supportQuestionLists : [{"questionTitle":"","answerUrl":""}]
         */

        private String questionAnswerSupportMoreUrl;
        /**
         * A top-level work-time value; each SupportsBean also carries its own workTime, so the two
         * can differ.
         */
        private String workTime;
        /**
         * Either list may be null when absent from the response. The getters return the stored
         * list itself, so changes made through them alter this bean.
         */
        private List<SupportsBean> supports;
        private List<SupportQuestionListsBean> supportQuestionLists;

        public String getQuestionAnswerSupportMoreUrl() {
            return questionAnswerSupportMoreUrl;
        }

        public String getWorkTime() {
            return workTime;
        }

        public List<SupportsBean> getSupports() {
            return supports;
        }

        public List<SupportQuestionListsBean> getSupportQuestionLists() {
            return supportQuestionLists;
        }

        public void setQuestionAnswerSupportMoreUrl(String questionAnswerSupportMoreUrl) {
            this.questionAnswerSupportMoreUrl = questionAnswerSupportMoreUrl;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public void setSupports(List<SupportsBean> supports) {
            this.supports = supports;
        }

        public void setSupportQuestionLists(List<SupportQuestionListsBean> supportQuestionLists) {
            this.supportQuestionLists = supportQuestionLists;
        }

        /**
         * One support entry holding type, url and its own workTime, all plain strings with no
         * checks on their content.
         */
        public static class SupportsBean  {
            @Override
            public String toString() {
                // Each value is wrapped in single quotes, so an empty string shows as '' and a
                // null as 'null'.
                return "SupportsBean{" +
                        "type='" + type + '\'' +
                        ", url='" + url + '\'' +
                        ", workTime='" + workTime + '\'' +
                        '}';
            }

            /**
             * type :
             * url : 
             * workTime : 
             */

            private String type;
            private String url;
            private String workTime;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }
        }

        /**
         * One question entry, pairing a questionTitle with its answerUrl.
         */
        public static class SupportQuestionListsBean {

            @Override
            public String toString() {
                // Example: title "Login" with a null answerUrl prints
                // SupportQuestionListsBean{questionTitle='Login', answerUrl='null'}.
                return "SupportQuestionListsBean{" +
                        "questionTitle='" + questionTitle + '\'' +
                        ", answerUrl='" + answerUrl + '\'' +
                        '}';
            }

            /**
             * questionTitle :
             * answerUrl :
             */

            private String questionTitle;
            private String answerUrl;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getAnswerUrl() {
                return answerUrl;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public void setAnswerUrl(String answerUrl) {
                this.answerUrl = answerUrl;
            }
        }
    }
}
