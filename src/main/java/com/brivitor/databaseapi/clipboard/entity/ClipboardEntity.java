/*
 * Stores one copied text snippet with a row id and the time it was added, as a mutable record
 * built either empty or from text plus timestamp.
 */
package com.brivitor.databaseapi.clipboard.entity;

import androidx.annotation.NonNull;

public class ClipboardEntity {
    /**
     * 数据库ID
     */
    @NonNull
    private long id;

    /**
     * 复制的内容
     */
    @NonNull
    private String clipboardStr;

    /**
     * 插入该条数据的时间戳
     */
    @NonNull
    private long createTime;

    /**
     * createTime starts at -1 rather than 0 and the text at the empty string, while id stays 0.
     */
    public ClipboardEntity() {
        clipboardStr = "";
        createTime = -1;
    }

    @NonNull
    public String getClipboardStr() {
        return clipboardStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public void setClipboardStr(@NonNull String clipboardStr) {
        this.clipboardStr = clipboardStr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ClipboardEntity{" +
                "id=" + id +
                ", clipboardStr='" + clipboardStr + '\'' +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * Sets only the text and the time; id keeps its default of 0 until setId is called.
     */
    public ClipboardEntity(@NonNull String clipboardStr, @NonNull long createTime) {

        this.clipboardStr = clipboardStr;
        this.createTime = createTime;
    }
}
