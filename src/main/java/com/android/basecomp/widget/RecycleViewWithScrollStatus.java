/*
 * RecyclerView that tracks, from raw touch events, whether a finger is on the list and exposes
 * this through isScrolling(). Every event is still handed to RecyclerView, so scrolling itself is
 * unchanged.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppLogger;

public class RecycleViewWithScrollStatus  extends RecyclerView {

   /**
    * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL, so it reflects finger contact; after
    * the finger lifts it is false even while a fling keeps the content moving.
    */
   public  boolean scrolling = false;


    public RecycleViewWithScrollStatus(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewWithScrollStatus(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // getAction() is compared unmasked, so the pointer-down and pointer-up actions of extra
        // fingers carry a pointer index, match no case, and leave the flag unchanged.
        switch (e.getAction()){

            case MotionEvent.ACTION_MOVE:{
                scrolling = true;
                AppLogger.log("RecycleViewWithScrollStatus","ACTION_MOVE");
                break;
            }


            case MotionEvent.ACTION_DOWN:{
                scrolling = true;
                AppLogger.log("RecycleViewWithScrollStatus","ACTION_DOWN");
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                AppLogger.log("RecycleViewWithScrollStatus","ACTION_UP");
                scrolling = false;
                break;
            }
        }

        return super.onTouchEvent(e);
    }
}
