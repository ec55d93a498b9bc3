/*
 * Gives a scroll view an elastic pull at its top and bottom. While the finger moves and the scroll
 * sits at an edge, the first child is shifted by half the finger's movement, and its original
 * bounds are saved on the first shift. When the finger lifts, the child is animated and laid back
 * to those bounds, and the saved bounds are cleared. A non-empty originalRect is what marks the
 * content as displaced.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 基础滚动控件
 */

public class BounceScrollView extends ScrollView {

    /**
     * Empty means not displaced; it is set once per pull and cleared by animateBack.
     */
    public Rect originalRect=new Rect();

    public float lastTouchY;

    public boolean isPulling=false;

    public View contentView;

    public BounceScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public void animateBack(){
        // The animation runs from the current top to the saved top, and the layout call below
        // restores the saved bounds at once.
        TranslateAnimation tranAnim=new TranslateAnimation(0.0F,0.0F,contentView.getTop(),originalRect.top);
        tranAnim.setDuration(200);
        contentView.startAnimation(tranAnim);
        contentView.layout(originalRect.left,originalRect.top,originalRect.right,originalRect.bottom);
        originalRect.setEmpty();
    }

    public void handleTouch(MotionEvent paramMotionEvent){
        switch (paramMotionEvent.getAction()){
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                if (isContentMoved()){
                    animateBack();
                }
                this.isPulling=false;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Positive when the finger moves up.
                float deltaY=lastTouchY-paramMotionEvent.getY();
                int i=0;
                // The first move after a lift gives 0 because isPulling is false, so a lastTouchY
                // left over from the previous gesture causes no jump.
                if(isPulling){
                    i= (int) deltaY;
                }
                lastTouchY=paramMotionEvent.getY();
                if(isAtScrollEdge()){
                      if (originalRect.isEmpty()){
                          originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                      }
                    // Shifts by half the delta: a 40-pixel drag down (deltaY of -40) moves the
                    // child 20 pixels down.
                    contentView.layout(contentView.getLeft(),contentView.getTop()-(i/2),contentView.getRight(),contentView.getBottom()-(i/2));
                }
                this.isPulling=true;
                break;
            }
            default:
                break;
        }
    }

    public boolean isContentMoved(){
        return !originalRect.isEmpty();
    }


   public boolean isAtScrollEdge(){
        // The top edge is 0 and the bottom edge is content height minus view height; content
        // shorter than the view gives a negative value, so only scrollY 0 matches.
        int maxScrollY=contentView.getMeasuredHeight()-getHeight();
        int scrollY=getScrollY();
        return scrollY==0||scrollY==maxScrollY;
   }

    @Override
    public void onFinishInflate() {
        if (getChildCount() > 0)
            this.contentView = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Without a child nothing bounces, but normal scrolling still runs.
        if (this.contentView!=null)
            handleTouch(paramMotionEvent);
        return super.onTouchEvent(paramMotionEvent);
    }
}
