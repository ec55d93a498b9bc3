/*
 * Holds one notice message for the user. It carries the notice id and the per-user record id, a
 * title, content, a pop status, a per-user status and a creation time, all as Strings. It can be
 * built in one call with the seven-argument constructor, or empty with the no-argument one and
 * then filled by setters. It implements Serializable, so Java serialization can write and read it
 * whole.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * @文件描述 消息通知数据类
 */
public class MessageBean implements Serializable {

    private String noticeId;
    private String userNoticeId;
    private String noticeTitle;
    private String noticeContent;
    private String popStatus;
    private String userNoticeStatus;
    private String createTime;

    /**
     * Arguments are assigned to fields in the order they are listed, so swapping two String
     * arguments still compiles but puts values into the wrong fields.
     */
    public MessageBean(String noticeId, String userNoticeId, String noticeTitle, String noticeContent, String popStatus, String userNoticeStatus, String createTime) {
        this.noticeId = noticeId;
        this.userNoticeId = userNoticeId;
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
        this.popStatus = popStatus;
        this.userNoticeStatus = userNoticeStatus;
        this.createTime = createTime;
    }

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

    /**
     * Leaves every field null until the setters run.
     */
    public MessageBean() {
    }
}
