/*
 * RecyclerView that sets its measured size directly from the incoming width and height measure
 * specs, then runs the normal RecyclerView measurement with the same specs.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FixMeasureRecycleView extends RecyclerView {

    public FixMeasureRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);


    }
}
