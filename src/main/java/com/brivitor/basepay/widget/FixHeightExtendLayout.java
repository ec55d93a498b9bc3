/*
 * Collapses and expands a LinearLayout by animating its layout height between 0 and extendHeight,
 * which starts as 96 dp converted to pixels. toggle uses the expanded flag to choose openAnim or
 * closeAnimate on extendView, then flips the flag. Each animation frame writes the new height into
 * the view's layout params and reports the current flag to the optional ExpansionListener. The
 * flag starts true, so the layout is assumed to begin fully open.
 */
package com.brivitor.basepay.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;

import app.core.DensityUtils;

public class FixHeightExtendLayout extends LinearLayout {
    public ViewGroup extendView;
    public ExpansionListener listener;
    public int extendHeight;
    public boolean expanded = true;


    public FixHeightExtendLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public FixHeightExtendLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        extendHeight = DensityUtils.dp2px(getContext(), 96.0F);
    }


    /**
     * Builds a 300 ms animator but does not start it. With the accelerating interpolator, a run
     * from 0 to 300 grows slowly at first and fastest near the end.
     */
    public final ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
                // The flag is read on every frame, so the listener is called many times per
                // animation. Because toggle flips the flag right after starting, the listener sees
                // the new state.
                if (listener != null) {
                    listener.onExpansionChanged(expanded);
                }
            }
        });
        return animator;
    }

    @BuriedTrace(action = "games_pannel", category = "goods", label = "collapse", scrren = "PlanList")
    public void closeAnimate(final View view) {
        // Always starts from extendHeight, not the current height, so a collapse during an
        // animation first jumps to the full height.
        createHeightAnimator(view, extendHeight, 0).start();
    }

    public void setHeight(int height) {
        this.setExtendHeight(height);

    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        LoggerDebug.i("RecommendSoftLayout", "展开状态：" + expanded);
        if (!expanded) {
            openAnim(extendView);
        } else {
            closeAnimate(extendView);
        }
        expanded = !expanded;

    }

    public interface ExpansionListener {
        void onExpansionChanged(boolean expanded);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // extendView is null until inflation finishes; after that, toggle animates this layout's
        // own height.
        extendView = this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        /**
         Measure mode 一共分为三大类，
         第一类叫做UNSPECIFIED
         UNSPECIFIED mean的就是子控件想要多大就多大，通常情况下很少遇到，不去考虑
         EXACTLY
         第二类叫做EXACTLY 一般是设置了明确的值或者是MATCH_PARENT
         AT_MOST
         第三类叫做AT_MOST 一般是设置了WRAP_CONTENT
         */
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // These branches only log; LinearLayout does all the measuring.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            LoggerDebug.i("高度模式：EXACTLY:" + heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            LoggerDebug.i("高度模式：AT_MOST:" + heightSpecSize);
        } else {
            LoggerDebug.i("高度模式：UNSPECIFIED:" + heightSpecSize);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @BuriedTrace(action = "games_pannel", category = "goods", label = "expand", scrren = "PlanList")
    public void openAnim(View view) {
        final View finalView = view;
        createHeightAnimator(finalView, 0, extendHeight).start();
    }

    public void setExpansion(boolean expanded) {
        // Sets the flag without animating. If it disagrees with the real height, the next toggle
        // goes the wrong way: false while the layout is fully shown makes toggle snap it to 0 and
        // grow it again.
        this.expanded = expanded;
    }

    public void setExtendHeight(int extendHeight) {
        this.extendHeight = extendHeight;
    }

    public void setListener(ExpansionListener listener) {
        this.listener = listener;
    }
}
