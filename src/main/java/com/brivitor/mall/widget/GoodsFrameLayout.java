/*
 * Frame that toggles an overlay (layer_layout) over a product list (rv_shop) and changes the
 * list's height to match. A global layout listener stores the list's height the first time it is
 * positive. Expanding shows the overlay and pins the list to that stored height, while collapsing
 * hides the overlay and returns the list to wrap_content. Any failure, such as a call made before
 * inflation has found both views, is caught and only logged.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;

public class GoodsFrameLayout extends FrameLayout {
    public ViewGroup layerLayout;
    public ViewGroup shopList;

    /**
     * Stays 0 until the list has been laid out, so expanding before that gives the list a height
     * of 0.
     */
    public int listHeight = 0;

    public GoodsFrameLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayerExpanded(boolean isExpanded) {
        try {
            ViewGroup.LayoutParams layoutParams = shopList.getLayoutParams();
            if (isExpanded) {
                layerLayout.setVisibility(VISIBLE);
                layoutParams.height = listHeight;
            } else {
                layerLayout.setVisibility(GONE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            shopList.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
    }

    public void collapseLayer() {
        try {
            ViewGroup.LayoutParams layoutParams = shopList.getLayoutParams();
            layerLayout.setVisibility(GONE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            shopList.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        layerLayout = findViewById(R.id.layer_layout);
        shopList = findViewById(R.id.rv_shop);
        shopList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // remember the list's first laid-out height for the expanded state
                if (listHeight <= 0) {
                    // If a first pass reports 0, the next pass tries again; once a value such as
                    // 640 is stored, later layouts leave it unchanged.
                    listHeight = shopList.getHeight();
                }
            }
        });
    }
}
