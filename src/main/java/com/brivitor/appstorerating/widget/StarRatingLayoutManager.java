/*
 * Linear layout manager that lets items be laid out but blocks horizontal scrolling.
 */
package com.brivitor.appstorerating.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StarRatingLayoutManager extends LinearLayoutManager {
    public StarRatingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Always false, so a horizontal star row cannot be dragged sideways.
        return false;
    }
}
