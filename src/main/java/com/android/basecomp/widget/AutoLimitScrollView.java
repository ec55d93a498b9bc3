/*
 * Caps a nested scroll view's height at a max_height attribute, which is itself capped at half the
 * screen height. After inflation it watches global layouts of its first child. On the first three
 * layout passes it shrinks its own layout height to the cap whenever its current height exceeds
 * it.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.android.basecomp.R;

import app.core.AppLogger;
import app.core.ScreenUtils;

public class AutoLimitScrollView extends NestedScrollView {
    public View contentView;
    public int maxHeight = 0;
    public int cachedHeight = 0;
    public int layoutCount =0;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public AutoLimitScrollView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLimitScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLimitScrollViewStyle);
        // 获取自定义属性
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.AutoLimitScrollViewStyle_max_height, 0);
        AppLogger.e("最大高度："+maxHeight);
        // Example: on a 2000-pixel-high screen a max_height of 1200 becomes 1000; an absent
        // attribute gives 0, which turns limiting off.
        if(maxHeight>ScreenUtils.getScreenHeight(context)*0.5){
            maxHeight= (int) (ScreenUtils.getScreenHeight(context)*0.5);
        }
        typedArray.recycle();
    }

    /**
     * 限制高度
     */
    public void limitHeight() {
        AppLogger.e("测量高度："+getHeight()+" "+maxHeight);
        // getHeight is the last laid-out height, so this acts only after a layout pass has run.
        if (maxHeight > 0 && getHeight() > maxHeight) {
            try{
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = maxHeight;
                setLayoutParams(params);
            }catch (Throwable e){
                AppLogger.e("测量高度错误："+e);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 添加全局布局监听器
        contentView = getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first three passes call limitHeight; the listener is then removed, so
                // content that grows later is not capped again.
                if(layoutCount<3){
                    limitHeight();
                }
                layoutCount++;
                if(layoutCount>=3){
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener != null && layoutCount < 3) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }
}
