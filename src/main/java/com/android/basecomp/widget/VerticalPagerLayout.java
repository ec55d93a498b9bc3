/*
 * ViewGroup that keeps references to its first three inflated children and drives its own scroll
 * offset from a Scroller. computeScroll keeps applying the scroller's current position and
 * requesting redraws until the animation ends. The touch and measure callbacks log, record a value
 * on ACTION_DOWN, and otherwise defer to ViewGroup.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.core.AppLogger;

public class VerticalPagerLayout extends ViewGroup
{
    public Scroller scroller;

    public String logTag = "VerticalPagerLayout_log";

    public View firstPage,secondPage,thirdPage;
    public float touchDownY;


    public VerticalPagerLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalPagerLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Created in the constructor because computeScroll, which the framework calls while
        // drawing, reads it unconditionally.
        scroller = new Scroller(context);
    }



    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns false once the animation has finished, which ends the cycle;
        // until then postInvalidate schedules another frame, and that frame calls computeScroll
        // again.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // getChildAt returns null for an index past the child count, so with fewer than three
        // inflated children the later page fields stay null.
        firstPage=getChildAt(0);
        secondPage=getChildAt(1);
        thirdPage=getChildAt(2);

    }



    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppLogger.log(logTag,"onInterceptTouchEvent  ："+ev.getAction());

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                touchDownY=ev.getY();
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode=MeasureSpec.getMode(heightMeasureSpec);

         AppLogger.log(logTag,"测量高度："+mode);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppLogger.log(logTag,"触发移动");


        return super.onTouchEvent(event);
    }
}
