/*
 * Serializable holder for one maintenance task record, with the task id, the user id and the
 * content text, all as Strings set and read through plain accessors.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape, and adding or
 * removing fields changes it.
 */
public class PadMaintainInfoVosBean implements Serializable{
    
    private String padMaintainTaskId;
    private String userId;
    private String content;
    
    public String getContent() {
        return content;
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
    
    public void setPadMaintainTaskId(String padMaintainTaskId) {
        this.padMaintainTaskId = padMaintainTaskId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    @Override
    public String toString() {
        // Only content is wrapped in quotes; the two ids print bare, so an empty id shows as
        // nothing after the equals sign.
        return "PadMaintainInfoVosBean{" +
                               "padMaintainTaskId=" + padMaintainTaskId +
                               ", userId=" + userId +
                               ", content='" + content + '\'' +
                               '}';
    }
}
