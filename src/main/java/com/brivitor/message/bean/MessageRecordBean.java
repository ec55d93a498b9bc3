/*
 * Holds the message-record response: a list of notices, each described entirely by string fields.
 * The presenter hands getNotices() straight to the view, which renders the list and reads
 * userNoticeId, noticeId and userNoticeStatus to decide which notices to mark read. It has only
 * plain getters and setters, so any field stays null if it was never set.
 */
package com.brivitor.message.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

public class MessageRecordBean extends BaseRequestBean<MessageRecordBean> {
    /**
     * May be null. The presenter forwards it unchanged, and the activity handles a null list
     * differently from an empty one.
     */
    private List<NoticesBean> notices;

    public List<NoticesBean> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    @Override
    public String toString() {
        return "MessageRecordBean{" +
                "notices=" + notices +
                '}';
    }

    /**
     * One notice. Its ids and status are strings, so the activity compares the status with the
     * string "0" rather than with a number.
     */
    public static class NoticesBean extends BaseBean {
        private String noticeId;
        /**
         * Sent together with noticeId in every read request.
         */
        private String userNoticeId;
        private String noticeTitle;
        private String noticeContent;
        private String popStatus;
        private String userNoticeStatus;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getPopStatus() {
            return popStatus;
        }

        public String getUserNoticeId() {
            return userNoticeId;
        }

        public String getUserNoticeStatus() {
            return userNoticeStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setPopStatus(String popStatus) {
            this.popStatus = popStatus;
        }

        public void setUserNoticeId(String userNoticeId) {
            this.userNoticeId = userNoticeId;
        }

        public void setUserNoticeStatus(String userNoticeStatus) {
            this.userNoticeStatus = userNoticeStatus;
        }

        @Override
        public String toString() {
            return "NoticesBean{" +
                    "noticeId='" + noticeId + '\'' +
                    ", userNoticeId='" + userNoticeId + '\'' +
                    ", noticeTitle='" + noticeTitle + '\'' +
                    ", noticeContent='" + noticeContent + '\'' +
                    ", popStatus='" + popStatus + '\'' +
                    ", userNoticeStatus='" + userNoticeStatus + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
