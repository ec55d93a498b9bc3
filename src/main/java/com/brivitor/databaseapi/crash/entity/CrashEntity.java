/*
 * Serializable holder for one crash record: an int id, three free-text strings and the crash
 * timestamp, read and written through plain getters and setters. Its five fields line up with the
 * columns of the CrashEntity table that AppDatabase's first migration creates, where id is an
 * autoincrementing primary key and crashTimestamp is NOT NULL.
 */
package com.brivitor.databaseapi.crash.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CrashEntity implements Serializable {

    @NonNull
    private int id = 0;
    private String fact;
    private String body;
    private String crashInfo;
    /**
     * 发生崩溃的时间戳
     * **/
    private long crashTimestamp;

    public String getBody() {
        return body;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public long getCrashTimestamp() {
        return crashTimestamp;
    }

    public String getFact() {
        return fact;
    }

    public int getId() {
        return id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public void setCrashTimestamp(long crashTimestamp) {
        this.crashTimestamp = crashTimestamp;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null field prints as 'null'.
        return "CrashEntity{" +
                "id=" + id +
                ", fact='" + fact + '\'' +
                ", body='" + body + '\'' +
                ", crashInfo='" + crashInfo + '\'' +
                ", crashTimestamp=" + crashTimestamp +
                '}';
    }

    /**
     * Sets all five fields at once, while the no-argument constructor below leaves id and
     * crashTimestamp at 0 and the strings null.
     */
    public CrashEntity(int id, String fact, String body, String crashInfo, long crashTimestamp) {
        this.id = id;
        this.fact = fact;
        this.body = body;
        this.crashInfo = crashInfo;
        this.crashTimestamp = crashTimestamp;
    }

    public CrashEntity() {
    }
}
