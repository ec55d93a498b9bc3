/*
 * One answer of the "what do you want a cloud phone for" question: its type (0 idle games, 1 big
 * games, 2 other apps), title, description, icon, and whether it is chosen.
 */
package com.brivitor.user.bean;

public class WantType {
    private int type;
    private String title;
    private String desc;
    private int resId;
    private boolean selected;

    public WantType(int type, String title, String desc, int resId) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
