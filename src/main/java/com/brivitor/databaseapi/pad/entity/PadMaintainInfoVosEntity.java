/*
 * Records one maintenance entry for a pad: a padMaintainTaskId, a userId, content text, a
 * padMaintainId and idc, all strings set through the constructor or setters. It is not
 * Serializable and performs no checks.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class PadMaintainInfoVosEntity {

    @NonNull
    private String padMaintainTaskId;

    private String userId;

    private String content;

    private String padMaintainId;

    private String idc;

    public String getContent() {
        return content;
    }

    public String getIdc() {
        return idc;
    }

    public String getPadMaintainId() {
        return padMaintainId;
    }

    public String getPadMaintainTaskId() {
        return padMaintainTaskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setPadMaintainId(String padMaintainId) {
        this.padMaintainId = padMaintainId;
    }

    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PadMaintainInfoVosEntity{" +
                "padMaintainTaskId='" + padMaintainTaskId + '\'' +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", padMaintainId='" + padMaintainId + '\'' +
                ", idc='" + idc + '\'' +
                '}';
    }

    /**
     * The parameter order differs from the field order: idc comes fourth and padMaintainId fifth.
     * A call written in field order, such as (task, user, text, maintainId, idc), would swap those
     * two values.
     */
    public PadMaintainInfoVosEntity(String padMaintainTaskId, String userId, String content, String idc, String padMaintainId) {
        this.padMaintainTaskId = padMaintainTaskId;
        this.userId = userId;
        this.content = content;
        this.idc = idc;
        this.padMaintainId = padMaintainId;
    }

    public PadMaintainInfoVosEntity() {
    }
}
