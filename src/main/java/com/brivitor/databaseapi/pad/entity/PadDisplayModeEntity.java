/*
 * Describes one display mode option: an int mode, a column count, a userId, a vertical flag,
 * languageResKey and iconRedId strings, a selected flag, a margin flag and a tag. It is built
 * either with the eight-argument constructor or empty and then filled by setters, and it is
 * Serializable.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PadDisplayModeEntity implements Serializable {

    @NonNull
    private int mode = 0;

    /**
     * columns is a boxed Integer, so it stays null when no count was given. Unboxing a null
     * getColumns result into an int throws NullPointerException.
     */
    private Integer columns;

    private String userId;

    // 竖屏的标识
    private Boolean isVertical;

    private String languageResKey;

    private String iconRedId;

    private boolean isSelect;

    /**
     * isMargin is neither a constructor argument nor printed by toString, so it starts false and
     * only setMargin changes it.
     */
    private boolean isMargin;

    private String tag;

    public Integer getColumns() {
        return columns;
    }

    public String getIconRedId() {
        return iconRedId;
    }

    public String getLanguageResKey() {
        return languageResKey;
    }

    @NonNull
    public int getMode() {
        return mode;
    }

    public boolean getSelect() {
        return isSelect;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the boxed Boolean, so the result can be null, which is distinct from false. Check
     * for null, or use Boolean.TRUE.equals, before unboxing it.
     */
    public Boolean getVertical() {
        return isVertical;
    }

    public boolean isMargin() {
        return isMargin;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    public void setIconRedId(String iconRedId) {
        this.iconRedId = iconRedId;
    }

    public void setLanguageResKey(String languageResKey) {
        this.languageResKey = languageResKey;
    }

    public void setMargin(boolean margin) {
        isMargin = margin;
    }

    public void setMode(@NonNull int mode) {
        this.mode = mode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVertical(Boolean vertical) {
        isVertical = vertical;
    }

    @Override
    public String toString() {
        return "PadDisplayModeEntity{" +
                "mode=" + mode +
                ", columns=" + columns +
                ", userId='" + userId + '\'' +
                ", isVertical=" + isVertical +
                ", languageResKey='" + languageResKey + '\'' +
                ", iconRedId='" + iconRedId + '\'' +
                ", isSelect=" + isSelect +
                ", tag='" + tag + '\'' +
                '}';
    }

    public PadDisplayModeEntity(@NonNull int mode, Integer columns, String userId, Boolean isVertical, String languageResKey, String iconRedId, boolean isSelect, String tag) {
        this.mode = mode;
        this.columns = columns;
        this.userId = userId;
        this.isVertical = isVertical;
        this.languageResKey = languageResKey;
        this.iconRedId = iconRedId;
        this.isSelect = isSelect;
        this.tag = tag;
    }

    public PadDisplayModeEntity() {
    }
}
