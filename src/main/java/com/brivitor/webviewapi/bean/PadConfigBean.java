/*
 * Holds three string values: classifyValue, classifyIcon and classifyTasteIcon. The only
 * constructor takes all three, so code building one must supply each value, though null is
 * accepted. Setters allow each to be replaced later, and toString prints all three in declaration
 * order.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadConfigBean extends BaseBean {

    private String classifyValue;
    private String classifyIcon;
    private String classifyTasteIcon;

    /**
     * No no-argument constructor exists, so new PadConfigBean() does not compile.
     */
    public PadConfigBean(String classifyValue, String classifyIcon, String classifyTasteIcon) {
        this.classifyValue = classifyValue;
        this.classifyIcon = classifyIcon;
        this.classifyTasteIcon = classifyTasteIcon;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public String getClassifyTasteIcon() {
        return classifyTasteIcon;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public void setClassifyTasteIcon(String classifyTasteIcon) {
        this.classifyTasteIcon = classifyTasteIcon;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null field prints as 'null'.
        return "PadConfigBean{" +
                "classifyValue='" + classifyValue + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                '}';
    }
}
