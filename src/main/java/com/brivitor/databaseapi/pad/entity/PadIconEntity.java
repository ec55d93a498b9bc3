/*
 * Holds icon data for one classify value: two icon strings, their raw bytes, two Bitmap objects, a
 * gradeLevel, a status and a version. It extends BaseBean. The eight-argument constructor fills
 * the strings, bytes and scalars but never the bitmaps, which only setIconBitmap and
 * setIconBasteBitmap assign. Nothing here converts between the byte arrays and the bitmaps or
 * keeps them consistent.
 */
package com.brivitor.databaseapi.pad.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.android.baselibrary.bean.BaseBean;

public class PadIconEntity extends BaseBean {

    @NonNull
    private String classifyValue;

    private String classifyIcon;

    private String classifyTasteIcon;

    /**
     * The Bitmap fields are held only as object references; both the constructor and toString
     * leave them out.
     */
    private Bitmap iconBitmap;

    private Bitmap iconBasteBitmap;

    /**
     * The byte arrays are stored as given rather than copied. A caller that later changes its
     * array also changes what this entity holds.
     */
    private byte[] iconByte;

    private byte[] iconTasteByte;

    private int gradeLevel;

    private String status;

    private String version;

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public String getClassifyTasteIcon() {
        return classifyTasteIcon;
    }

    @NonNull
    public String getClassifyValue() {
        return classifyValue;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public Bitmap getIconBasteBitmap() {
        return iconBasteBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public byte[] getIconByte() {
        return iconByte;
    }

    public byte[] getIconTasteByte() {
        return iconTasteByte;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public void setClassifyTasteIcon(String classifyTasteIcon) {
        this.classifyTasteIcon = classifyTasteIcon;
    }

    public void setClassifyValue(@NonNull String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public void setIconBasteBitmap(Bitmap iconBasteBitmap) {
        this.iconBasteBitmap = iconBasteBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public void setIconTasteByte(byte[] iconTasteByte) {
        this.iconTasteByte = iconTasteByte;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // iconByte and iconTasteByte are concatenated directly, so the output shows each array's
        // type and identity hash rather than its bytes.
        return "PadIconEntity{" +
                "classifyValue='" + classifyValue + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                ", iconByte=" + iconByte +
                ", iconTasteByte=" + iconTasteByte +
                ", gradeLevel=" + gradeLevel +
                ", status=" + status +
                ", version=" + version +
                '}';
    }

    public PadIconEntity(@NonNull String classifyValue, String classifyIcon, String classifyTasteIcon, byte[] iconByte, byte[] iconTasteByte, int gradeLevel, String status, String version) {
        this.classifyValue = classifyValue;
        this.classifyIcon = classifyIcon;
        this.classifyTasteIcon = classifyTasteIcon;
        this.iconByte = iconByte;
        this.iconTasteByte = iconTasteByte;
        this.gradeLevel = gradeLevel;
        this.status = status;
        this.version = version;
    }

    public PadIconEntity() {
    }
}
