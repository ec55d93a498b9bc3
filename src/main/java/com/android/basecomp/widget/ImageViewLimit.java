/*
 * An ImageView that reads maxHeight and maxWidth attributes into public fields. maxHeight is cut
 * to at most 60% of the screen height and maxWidth to at most 80% of the screen width.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.basecomp.R;

import app.core.ScreenUtils;

public class ImageViewLimit extends ImageView {
    public int maxHeight = 0;
    public int maxWidth = 0;

    public ImageViewLimit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewLimit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewLimitStyle);
        // 获取自定义属性
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.ImageViewLimitStyle_maxHeight, 0);
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.ImageViewLimitStyle_maxWidth, 0);
        typedArray.recycle();
        // Example: on a 1000-pixel-high screen a maxHeight of 700 becomes 600; an absent attribute
        // gives 0, which is left as is.
        if(maxHeight>ScreenUtils.getScreenHeight(context)*0.6){
            maxHeight= (int) (ScreenUtils.getScreenHeight(context)*0.6);
        }
        if(maxWidth>ScreenUtils.getScreenWidth(context)*0.8){
            maxWidth= (int) (ScreenUtils.getScreenWidth(context)*0.8);
        }
    }
}
