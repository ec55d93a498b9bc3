/*
 * 悬浮球父类: abstract base for a floating window kind. It holds the window's data, the container its
 * view goes into, an int property and show/success flags, while subclasses supply the start, show,
 * dismiss and action-binding steps. State is kept in plain fields behind unchecked getters and
 * setters. This class never calls its own lifecycle hooks, so callers and subclasses decide their
 * order and when the flags change.
 */
package com.android.basecomp.floatwindow;

import android.view.View;
import android.view.ViewGroup;

/**悬浮球父类
 */
public abstract class FloatWindownKind {
    private FloatWindowData data;//数据
    private boolean isShow;//是否显示
    private OnFloatWIndowListener listener;
    private View flaotView;
    /**
     * Stored and returned only. Nothing in this class reads or interprets it.
     */
    private int property;
    private ViewGroup floatContentLayout;
    /**
     * Starts false, and only setSuccess changes it.
     */
    private boolean isSuccess;

    /**
     * The float view starts null, the listener starts unset and isShow starts false, until their
     * setters are called.
     */
    public FloatWindownKind(FloatWindowData data, ViewGroup floatContentLayout, int property) {
        this.data = data;
        this.floatContentLayout = floatContentLayout;
        this.property = property;
    }

    public ViewGroup getFloatContentLayout() {
        return floatContentLayout;
    }

    public void setFloatContentLayout(ViewGroup floatContentLayout) {
        this.floatContentLayout = floatContentLayout;
    }

    /**
     * The lifecycle steps are abstract and nothing here invokes them, so each subclass defines
     * what starting, showing, dismissing and binding actions mean.
     */
    public abstract void onStart();

    public abstract void onDimiss();

    public abstract void onShow();

    public abstract void bindAction();

    public FloatWindowData getData() {
        return data;
    }

    public void setData(FloatWindowData data) {
        this.data = data;
    }

    public OnFloatWIndowListener getListener() {
        return listener;
    }

    public void setListener(OnFloatWIndowListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public View getFlaotView() {
        return flaotView;
    }

    public void setFlaotView(View flaotView) {
        this.flaotView = flaotView;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
