/*
 * Builds the year activity float window for a data item and container, always with kind 1.
 */
package com.brivitor.coupon.helper;

import android.view.ViewGroup;

import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.basecomp.floatwindow.FloatWindownKind;

public class YearWindowKindCreate {
    public static FloatWindownKind create(FloatWindowData data, ViewGroup view){
        return new YearActivityModuleWindowKind(data,view, 1);
    }
}
