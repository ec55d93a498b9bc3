/*
 * A RecyclerView subclass whose constructors and measurement go straight to RecyclerView; the
 * width and height specs it receives reach super.onMeasure unchanged.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
