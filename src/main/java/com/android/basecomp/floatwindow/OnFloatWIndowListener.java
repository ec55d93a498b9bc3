/*
 * 悬浮窗回调: lifecycle events pass the FloatWindownKind involved, onDataEmpty takes no arguments, and
 * onClick also passes an int type and the data.
 */
package com.android.basecomp.floatwindow;

/**
 * 悬浮窗回调
 */
public interface OnFloatWIndowListener {
    void onDataEmpty();

    void onStart(FloatWindownKind floatWindownKind);

    void onShow(FloatWindownKind floatWindownKind);

    void onClose(FloatWindownKind floatWindownKind);

    void onCompelete(FloatWindownKind floatWindownKind);

    void onClick(int type, FloatWindownKind floatWindownKind, FloatWindowData data);
}
