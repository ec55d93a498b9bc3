/*
 * Holds the texts for a tip: a title, content, cancel and confirm labels, a single flag and a
 * screen string. It can be built empty and filled through setters, or filled all at once by the
 * six-argument constructor.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class NormalTipBean extends BaseBean {

    public NormalTipBean() {
    }

    public NormalTipBean(String title, String content, String cancelText, String confirmText, boolean single, String screen) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        // Stores the single argument in isSingle, the field that isSingle() and setSingle read and
        // write. With the empty constructor it stays false.
        isSingle = single;
        this.screen = screen;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContent() {
        return content;
    }

    public String getScreen() {
        return screen;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The fields are declared after the methods, which does not affect behaviour; every String
     * stays null until it is set.
     */
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private boolean isSingle;
    private String screen;
}
