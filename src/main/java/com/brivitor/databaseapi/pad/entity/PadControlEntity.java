/*
 * Holds one pad control endpoint record: controlId, userId, an IP and port, a control code, idc
 * and a padItemId. Data goes in through the seven-argument constructor, whose parameters follow
 * the field order, or through setters, and comes out through getters and toString. Being
 * Serializable, it can be passed intact through Java serialization.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PadControlEntity implements Serializable {

    /**
     * controlId is a boxed Integer, so unlike the int port it can be null; the no-argument
     * constructor leaves it null. Unboxing a null getControlId result into an int throws
     * NullPointerException.
     */
    @NonNull
    private Integer controlId;

    private String userId;

    private String controlIp;

    private int controlPort;

    private String controlCode;

    private String idc;

    private String padItemId;

    public String getControlCode() {
        return controlCode;
    }

    public Integer getControlId() {
        return controlId;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getIdc() {
        return idc;
    }

    public String getPadItemId() {
        return padItemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setControlId(Integer controlId) {
        this.controlId = controlId;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setPadItemId(String padItemId) {
        this.padItemId = padItemId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // controlId is printed inside quotes like the strings even though it is an Integer;
        // controlPort alone is printed bare.
        return "PadControlEntity{" +
                "controlId='" + controlId + '\'' +
                ", userId='" + userId + '\'' +
                ", controlIp='" + controlIp + '\'' +
                ", controlPort=" + controlPort +
                ", controlCode='" + controlCode + '\'' +
                ", idc='" + idc + '\'' +
                ", padItemId='" + padItemId + '\'' +
                '}';
    }

    public PadControlEntity(Integer controlId, String userId, String controlIp, int controlPort, String controlCode, String idc, String padItemId) {
        this.controlId = controlId;
        this.userId = userId;
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.controlCode = controlCode;
        this.idc = idc;
        this.padItemId = padItemId;
    }

    public PadControlEntity() {
    }
}
