/*
 * Describes one pad operation entry by type, title, two resource ints, a usable flag, a group and
 * a property, all set and read through plain accessors.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadOperatorBean extends BaseBean{
    private int type;
    private int resId;
    private String title;
    /**
     * A second int alongside resId; the class never chooses between the two, which is left to
     * callers.
     */
    private int unNormalResId;
    /**
     * A primitive boolean that stays false until setUsable(true) is called.
     */
    private boolean usable;

    /**
     * group and property default to 0 and are not part of toString, so log lines do not show them.
     */
    private int group;
    private int property;

    public int getGroup() {
        return group;
    }

    public int getProperty() {
        return property;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnNormalResId() {
        return unNormalResId;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnNormalResId(int unNormalResId) {
        this.unNormalResId = unNormalResId;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    @Override
    public String toString() {
        return "PadOperatorBean{" +
                "type=" + type +
                ", resId=" + resId +
                ", title='" + title + '\'' +
                ", unNormalResId=" + unNormalResId +
                ", usable=" + usable +
                '}';
    }
}
