/*
 * Carries a page route plus two string arrays to LanguageManager when a language is saved.
 * LanguageActivity fills all three, with the arrays holding entries that pair by index. The arrays
 * are stored by reference, not copied, and a field stays null whenever the constructor used does
 * not set it.
 */
package com.brivitor.language.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.Arrays;

public class LangOrderPathBean extends BaseBean {

    private String pageUrl;
    private String[] orderPath;
    private String[] orderOpenPath;

    public LangOrderPathBean() {

    }
    /**
     * Sets only orderPath and leaves pageUrl and orderOpenPath null.
     */
    public LangOrderPathBean(String[] orderPath) {
        this.orderPath = orderPath;
    }
    public LangOrderPathBean(String pageUrl, String[] orderPath, String[] orderOpenPath) {
        this.pageUrl = pageUrl;
        this.orderPath = orderPath;
        this.orderOpenPath = orderOpenPath;
    }

    public String[] getOrderOpenPath() {
        return orderOpenPath;
    }

    public void setOrderOpenPath(String[] orderOpenPath) {
        this.orderOpenPath = orderOpenPath;
    }

    public String[] getOrderPath() {
        return orderPath;
    }

    public void setOrderPath(String[] orderPath) {
        this.orderPath = orderPath;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array instead of throwing, so this works on
        // partly filled beans.
        return "LangOrderPathBean{" +
                "pageUrl='" + pageUrl + '\'' +
                ", orderPath=" + Arrays.toString(orderPath) +
                ", orderOpenPath=" + Arrays.toString(orderOpenPath) +
                '}';
    }
}
