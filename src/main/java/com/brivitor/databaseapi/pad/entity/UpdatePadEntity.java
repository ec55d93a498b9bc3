/*
 * A serializable snapshot of one pad's update data: ids, code, name, classify id, remaining online
 * time, a timestamp, a group id and a ROM version. It is filled through setters after the empty
 * constructor or all at once through the full constructor, and it only stores values without
 * checking them.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UpdatePadEntity implements Serializable {
    /**
     * padId starts as an empty string, so getPadId returns null only after null is passed to the
     * setter or constructor. The NonNull mark is not enforced at runtime.
     */
    @NonNull
    private String padId = "";
    private String userPadId;
    private String padCode;
    private String padName;
    private String padClassifyId;
    /**
     * Both long fields are 0 until set, and this class fixes no unit for them.
     */
    private long leftOnlineTime;
    private long timestamp;
    /**
     * The name is spelled groudId in the field and its accessors, so name-based mapping must use
     * this spelling.
     */
    private String groudId;
    private String romVersion;

    public UpdatePadEntity() {
    }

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
     * The output leaves out padName, leftOnlineTime and groudId, so those fields never appear in
     * logs built from this string.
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

    /**
     * Five String parameters come before the two longs and two more follow them, so a swapped pair
     * of Strings compiles without error. Keep the order shown.
     */
    public UpdatePadEntity(@NonNull String padId, String userPadId, String padCode, String padName, String padClassifyId, long leftOnlineTime, long timestamp, String groudId, String romVersion) {
        this.padId = padId;
        this.userPadId = userPadId;
        this.padCode = padCode;
        this.padName = padName;
        this.padClassifyId = padClassifyId;
        this.leftOnlineTime = leftOnlineTime;
        this.timestamp = timestamp;
        this.groudId = groudId;
        this.romVersion = romVersion;
    }
}
