/*
 * Holds a screen image for one pad as a raw byte array, together with padId, padCode, userId and
 * idc. Values go in through the five-argument constructor or setters, and the array is stored as
 * passed, without copying.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class PadScreenEntity {

    /**
     * padId has no default, so the empty constructor leaves it null until setPadId runs.
     */
    @NonNull
    private String padId;

    private String padCode;

    private String userId;

    private String idc;

    private byte[] screenByte;

    public String getIdc() {
        return idc;
    }

    public String getPadCode() {
        return padCode;
    }

    @NonNull
    public String getPadId() {
        return padId;
    }

    public byte[] getScreenByte() {
        return screenByte;
    }

    public String getUserId() {
        return userId;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadId(@NonNull String padId) {
        this.padId = padId;
    }

    public void setScreenByte(byte[] screenByte) {
        this.screenByte = screenByte;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Arrays.toString writes out every byte, so the string grows with the array's length; it
        // prints null when no bytes were set.
        return "PadScreenEntity{" +
                "padId='" + padId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", screenByte=" + Arrays.toString(screenByte) +
                '}';
    }

    public PadScreenEntity(@NonNull String padId, String padCode, String userId, String idc, byte[] screenByte) {
        this.padId = padId;
        this.padCode = padCode;
        this.userId = userId;
        this.idc = idc;
        this.screenByte = screenByte;
    }

    public PadScreenEntity() {
    }
}
