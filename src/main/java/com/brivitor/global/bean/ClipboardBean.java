/*
 * One text of the older clipboard panel: the text, when it was last used and a delete flag, with
 * the id that ClipboardDbHelper gives it when it is stored. Written from FixClipboardHelper's calls.
 */
package com.brivitor.global.bean;

public class ClipboardBean {
    private Long id;
    private String clipboardStr;
    private long mTime;
    private boolean isDelete;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClipboardStr() {
        return clipboardStr;
    }

    public void setClipboardStr(String clipboardStr) {
        this.clipboardStr = clipboardStr;
    }

    public long getMTime() {
        return mTime;
    }

    public void setMTime(long mTime) {
        this.mTime = mTime;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public String toString() {
        return "ClipboardBean{id=" + id + ", clipboardStr='" + clipboardStr + "', mTime=" + mTime + "}";
    }
}
