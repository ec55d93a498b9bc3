/*
 * RecyclerView that always reports full strength, 1.0, for its bottom fading edge, whatever the
 * scroll position, while the top edge keeps the default behaviour.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearAlphaRecycleView extends RecyclerView {

    public LinearAlphaRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 1.0f;
    }
}
