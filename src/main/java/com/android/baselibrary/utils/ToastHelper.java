/*
 * Toasts of the base library, shown on the application context.
 */
package com.android.baselibrary.utils;

import app.core.ToastUtil;

public class ToastHelper {
    public static void toastShort(CharSequence msg) {
        ToastUtil.showShortToast(msg);
    }

    public static void toastLong(CharSequence msg) {
        ToastUtil.showLongToast(msg);
    }
}
