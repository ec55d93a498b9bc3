/*
 * Carries one selectable pad's details: its ids and code, a name, a classify id, the remaining
 * online time, a timestamp, groudId, romVersion and padGrade. Values enter through the
 * ten-argument constructor or through setters after the empty constructor, and leave through plain
 * getters. No method derives or checks anything. Being Serializable, the whole object can be
 * written out and restored with Java serialization.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CommonChoosePadEntity implements Serializable {

    @NonNull
    private String padId = "";

    private String userPadId;
    private String padCode;

    private String padName;

    private String padClassifyId;

    /**
     * leftOnlineTime and timestamp are primitive longs, so they default to 0 rather than null
     * until a setter or the full constructor assigns them.
     */
    private long leftOnlineTime;

    private long timestamp;
    private String groudId;
    private String romVersion;
    private String padGrade;

    public String getGroudId() {
        return groudId;
    }

    public long getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public String getPadClassifyId() {
        return padClassifyId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setGroudId(String groudId) {
        this.groudId = groudId;
    }

    public void setLeftOnlineTime(long leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setPadClassifyId(String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadId(@NonNull String padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    /**
     * The string lists only padId, userPadId, padCode, padClassifyId, timestamp and romVersion.
     * padName, leftOnlineTime, groudId and padGrade are left out, so a logged instance does not
     * show them.
     */
    @Override
    public String toString() {
        return "UpdatePadEntity{" +
                "padId='" + padId + '\'' +
                ", userPadId='" + userPadId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padClassifyId='" + padClassifyId + '\'' +
                ", timestamp=" + timestamp +
                ", romVersion=" + romVersion +
                '}';
    }

    public CommonChoosePadEntity() {
    }

    public CommonChoosePadEntity(@NonNull String padId, String userPadId, String padCode, String padName, String padClassifyId, long leftOnlineTime, long timestamp, String groudId, String romVersion, String padGrade) {
        this.padId = padId;
        this.userPadId = userPadId;
        this.padCode = padCode;
        this.padName = padName;
        this.padClassifyId = padClassifyId;
        this.leftOnlineTime = leftOnlineTime;
        this.timestamp = timestamp;
        this.groudId = groudId;
        this.romVersion = romVersion;
        this.padGrade = padGrade;
    }
}
