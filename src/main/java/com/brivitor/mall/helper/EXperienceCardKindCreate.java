/*
 * Factory that wraps float-window data and a host layout in a PadFreeExperienceFloatWindow, always
 * with priority zero.
 */
package com.brivitor.mall.helper;

import android.view.ViewGroup;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.basecomp.floatwindow.FloatWindownKind;

public class EXperienceCardKindCreate {

    public static FloatWindownKind create(FloatWindowData data,ViewGroup floatContentLayout) {
        return new PadFreeExperienceFloatWindow(data,floatContentLayout, 0);
    }
}
