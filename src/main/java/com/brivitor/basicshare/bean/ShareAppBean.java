/*
 * Plain data holder for one share-list entry, with an int type, a string pk, an int icon and a
 * string label, plus getters, setters and a toString that prints all four.
 */
package com.brivitor.basicshare.bean;

import com.android.baselibrary.bean.BaseBean;

public class ShareAppBean extends BaseBean {
    /**
     * These constants are the expected values for type, but setType accepts any int, so nothing
     * limits type to them.
     */
    public static final int COPY_URL_TYPE = 0;
    public static final int SHARE_TYPE = 1;
    public static final int SHARE_MORE_TYPE = 2;
    /**
     * Defaults to 0, which equals COPY_URL_TYPE until setType is called.
     */
    private int type;

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPk() {
        return pk;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String pk;
    private int icon;
    private String label;


    @Override
    public String toString() {
        return "ShareAppBean{" +
                "type=" + type +
                ", pk='" + pk + '\'' +
                ", icon=" + icon +
                ", label='" + label + '\'' +
                '}';
    }
}
