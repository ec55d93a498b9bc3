/*
 * RecyclerView subclass that adds no behaviour of its own and only provides the two constructors
 * used when it is inflated from XML.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendVerticalRecycleView extends RecyclerView {

    public ExtendVerticalRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendVerticalRecycleView(@NonNull Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

}
