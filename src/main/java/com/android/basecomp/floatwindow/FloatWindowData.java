/*
 * The data a float window shows; each kind of float window's bean extends it with its own fields.
 */
package com.android.basecomp.floatwindow;

import com.android.baselibrary.bean.BaseBean;

public class FloatWindowData extends BaseBean {
}
