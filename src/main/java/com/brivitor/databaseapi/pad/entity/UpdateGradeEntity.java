/*
 * A mutable record for one pad grade option: its classify id, name, config value, level, icon and
 * experience icon, plus a Boolean isCheck selection flag. Callers build it empty and fill it
 * through setters, or pass every value to the full constructor. No method derives or validates
 * anything.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class UpdateGradeEntity {
    /**
     * 档位Id
     */
    @NonNull
    private String padClassifyId = "";

    /**
     * 档位名称
     */
    private String classifyName;
    /**
     * 档位配置值
     */
    private String classifyValue;
    /**
     * 档位级别
     */
    private String gradeLevel;
    /**
     * icon (图标)
     */
    private String classifyIcon;
    /**
     * taste_icon (体验图标)
     */
    private String classifyTasteIcon;

    /**
     * This is a boxed Boolean, so it starts null, not false. Code that unboxes isCheck() into a
     * boolean throws NullPointerException if the flag was never set.
     */
    private Boolean isCheck;

    public UpdateGradeEntity() {
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyTasteIcon() {
        return classifyTasteIcon;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    /**
     * padClassifyId starts as an empty string, so an object from the empty constructor returns a
     * non-null id even before setPadClassifyId is called.
     */
    @NonNull
    public String getPadClassifyId() {
        return padClassifyId;
    }

    /**
     * The getter is named isCheck and its setter setCheck. It returns the Boolean as stored, null
     * included.
     */
    public Boolean isCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClassifyTasteIcon(String classifyTasteIcon) {
        this.classifyTasteIcon = classifyTasteIcon;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    /**
     * The NonNull mark is only checked by lint, so passing null here still stores null.
     */
    public void setPadClassifyId(@NonNull String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    @Override
    public String toString() {
        return "UpdateGradeEntity{" +
                "padClassifyId='" + padClassifyId + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", classifyValue='" + classifyValue + '\'' +
                ", gradeLevel='" + gradeLevel + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }

    /**
     * The first six parameters are all Strings in the order id, name, value, level, icon, taste
     * icon, so swapped arguments still compile.
     */
    public UpdateGradeEntity(@NonNull String padClassifyId, String classifyName, String classifyValue, String gradeLevel, String classifyIcon, String classifyTasteIcon, Boolean isCheck) {
        this.padClassifyId = padClassifyId;
        this.classifyName = classifyName;
        this.classifyValue = classifyValue;
        this.gradeLevel = gradeLevel;
        this.classifyIcon = classifyIcon;
        this.classifyTasteIcon = classifyTasteIcon;
        this.isCheck = isCheck;
    }
}
