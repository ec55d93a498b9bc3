/*
 * The data behind a floating window on the main page; each window's bean extends it.
 */
package com.android.basecomp.floatwindow;

public class FloatWindowData {
}
