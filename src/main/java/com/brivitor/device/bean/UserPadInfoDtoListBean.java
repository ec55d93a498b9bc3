/*
 * Describes one user pad: codes and ids, name, grade, classification, grant status, an expiry flag
 * and times. Every field is a String, even the numeric ones, so values pass through as sent. It is
 * Serializable and is the element type of RenewPopPadListBean's pad list. toString prints every
 * field, each quoted, for logging.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

public class UserPadInfoDtoListBean implements Serializable {

    private String padCode;
    /**
     * Milliseconds held as a String. Parse it with Long.parseLong before doing arithmetic, and
     * expect a NumberFormatException on null or non-digit text.
     */
    private String leftTimeInMilliSecond;
    private String padClassify;
    private String padGrade;
    private String padName;
    /**
     * The flag is text, not a boolean, so compare it with equals; it is null when unset.
     */
    private String expireFlag;
    /**
     * userPadId, padId and padCode are three separate identifiers, and nothing in this class links
     * them.
     */
    private String userPadId;
    private String userId;
    private String padId;
    private String idcCode;
    private String padGrantStatus;
    /**
     * The name gives no unit, unlike leftTimeInMilliSecond, and the class neither converts nor
     * validates the value.
     */
    private String expireDisableTime;

    public String getExpireDisableTime() {
        return expireDisableTime;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getLeftTimeInMilliSecond() {
        return leftTimeInMilliSecond;
    }

    public String getPadClassify() {
        return padClassify;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public String getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setExpireDisableTime(String expireDisableTime) {
        this.expireDisableTime = expireDisableTime;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setLeftTimeInMilliSecond(String leftTimeInMilliSecond) {
        this.leftTimeInMilliSecond = leftTimeInMilliSecond;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * '', which keeps the two apart in logs.
     */
    @Override
    public String toString() {
        return "UserPadInfoDtoListBean{" +
                "padCode='" + padCode + '\'' +
                ", leftTimeInMilliSecond='" + leftTimeInMilliSecond + '\'' +
                ", padClassify='" + padClassify + '\'' +
                ", padGrade='" + padGrade + '\'' +
                ", padName='" + padName + '\'' +
                ", expireFlag='" + expireFlag + '\'' +
                ", userPadId='" + userPadId + '\'' +
                ", userId='" + userId + '\'' +
                ", padId='" + padId + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", padGrantStatus='" + padGrantStatus + '\'' +
                ", expireDisableTime='" + expireDisableTime + '\'' +
                '}';
    }
}
