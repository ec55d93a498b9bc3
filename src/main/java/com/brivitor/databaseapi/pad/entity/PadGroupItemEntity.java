/*
 * Describes one pad as a member of a group: the padId key, the userPadGroupId of its group, a
 * user-side id and name, the pad name and code, status strings for pad, fault, main, grant and
 * grant-control state, and padGrade. Every field is a String, so statuses are kept as text, with
 * no parsing or checks in this class. Values come in through the twelve-argument constructor,
 * whose parameters follow the field order, or through setters. PadGroupWithItem gathers a list of
 * these under one PadGroupEntity.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class PadGroupItemEntity {

    @NonNull
    private String padId;

    private String userPadGroupId;

    private String userPadId;

    private String userPadName;

    private String padName;

    private String padCode;

    /**
     * padStatus, faultStatus, mainStatus, padGrantStatus and padGrantControl are free-form
     * strings. Nothing in this class limits their values, so any comparison against expected
     * states happens in callers.
     */
    private String padStatus;

    private String faultStatus;

    private String mainStatus;

    private String padGrantStatus;

    private String padGrantControl;
    private String padGrade;


    public String getFaultStatus() {
        return faultStatus;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadGrantControl() {
        return padGrantControl;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    public String getPadStatus() {
        return padStatus;
    }

    public String getUserPadGroupId() {
        return userPadGroupId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public String getUserPadName() {
        return userPadName;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadGrantControl(String padGrantControl) {
        this.padGrantControl = padGrantControl;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setPadId(@NonNull String padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPadStatus(String padStatus) {
        this.padStatus = padStatus;
    }

    public void setUserPadGroupId(String userPadGroupId) {
        this.userPadGroupId = userPadGroupId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public void setUserPadName(String userPadName) {
        this.userPadName = userPadName;
    }

    @Override
    public String toString() {
        // padId, userPadGroupId and userPadId are printed without quotes while the other strings
        // are quoted. In a log line, a null shows as null for those three fields and as 'null' for
        // the rest.
        return "PadGroupItemEntity{" +
                "padId=" + padId +
                ", userPadGroupId=" + userPadGroupId +
                ", userPadId=" + userPadId +
                ", userPadName='" + userPadName + '\'' +
                ", padName='" + padName + '\'' +
                ", padCode='" + padCode + '\'' +
                ", padStatus='" + padStatus + '\'' +
                ", faultStatus='" + faultStatus + '\'' +
                ", mainStatus='" + mainStatus + '\'' +
                ", padGrantStatus='" + padGrantStatus + '\'' +
                ", padGrantControl='" + padGrantControl + '\'' +
                ", padGrade='" + padGrade + '\'' +
                '}';
    }

    public PadGroupItemEntity(@NonNull String padId, String userPadGroupId, String userPadId, String userPadName, String padName, String padCode, String padStatus, String faultStatus, String mainStatus, String padGrantStatus, String padGrantControl, String padGrade) {
        this.padId = padId;
        this.userPadGroupId = userPadGroupId;
        this.userPadId = userPadId;
        this.userPadName = userPadName;
        this.padName = padName;
        this.padCode = padCode;
        this.padStatus = padStatus;
        this.faultStatus = faultStatus;
        this.mainStatus = mainStatus;
        this.padGrantStatus = padGrantStatus;
        this.padGrantControl = padGrantControl;
        this.padGrade = padGrade;
    }

    public PadGroupItemEntity() {
    }
}
