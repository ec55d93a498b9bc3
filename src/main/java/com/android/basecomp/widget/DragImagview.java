/*
 * ImageView that the user drags within its FrameLayout parent. On release it snaps to a nearby
 * parent edge and saves its final bounds and the parent size to shared preferences under keys
 * suffixed with a stored mPadCode, while a barely moved touch is delivered as a click instead.
 * setLayoutParamFrist reads those saved values back as margins, so it restores what the last
 * snapping release wrote. While the status-change flag is set, touches are consumed without
 * effect.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.basecomp.cache.SPCacheManager;

import java.lang.reflect.Field;

public class DragImagview extends ImageView {

    /**
     * Raw screen coordinates of the previous touch event. Each move shifts the view by the
     * difference from these.
     */
    public int lastX, lastY;

    /**
     * Bounds in parent coordinates, computed during moves and adjusted at release. setLayoutParam
     * turns them into margins.
     */
    private int left = 0,top = 0,right=0,bottom=0;

    /**
     * Raw coordinates of the down and up points, compared on release to tell a tap from a drag.
     */
    private int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

    /**
     * These hold the parent's width and height, read on each ACTION_DOWN. They stay 0 until a
     * touch occurs while the view has a parent.
     */
    private int screenWidth,screenHeight;

    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout parent;

    public DragImagview(Context context) {
        super(context);
    }

    public DragImagview(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public DragImagview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean mStatusChange = false;

    public boolean isStatusChange() {
        return mStatusChange;
    }

    public void setStatusChange(boolean change) {
        mStatusChange = change;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the flag is set, every event is swallowed: no move, no click, no save.
        if(mStatusChange){
            return true;
        }
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                x1 = (int) event.getRawX();
                y1 = (int) event.getRawY();
                lastX = (int)event.getRawX();
                lastY = (int)event.getRawY();
                if(getParent()!=null){
                    // The cast assumes the parent is a FrameLayout. Any other parent type throws
                    // ClassCastException here.
                    parent = (FrameLayout) getParent();
                    screenHeight = parent.getHeight();
                    screenWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // All four edges shift by the same delta, so the size is kept, and then each axis
                // is clamped to the parent. For example, with width 100 and screenWidth 1080, a
                // left of 1000 gives right 1100, which is clamped to 1080, so left becomes 980.
                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                // layout() moves the view at once without setting its layout params. The position
                // only becomes durable through the margins set at release.
                layout(left, top, right, bottom);
                // Updating the last point makes the next move relative to this event rather than
                // to the down point.
                lastX = (int)event.getRawX();
                lastY = (int)event.getRawY();
                Log.d("FloatImagView","拖拽开始@@@ left="+left+" top="+top+" right="+right+" bottom="+bottom);
                break;
            case MotionEvent.ACTION_UP:
                //最后的一个点
                x2 = (int) event.getRawX();
                y2 = (int) event.getRawY();

                Log.d("FloatImagView","拖拽结束@@@ left="+left+" top="+top+" right="+right+" bottom="+bottom);

                // Movement under 10 px on both axes counts as a tap. For example, down at
                // (200,300) and up at (205,296) differ by 5 and 4, so the click path runs.
                if (Math.abs(x2 - x1) < 10 && Math.abs(y2 - y1) < 10) {
                    try {
                        // onTouchEvent never calls the superclass, so the listener registered with
                        // setOnClickListener would not fire. Reflection reads it from View's
                        // internal listener info and invokes it directly.
                        Field field = View.class.getDeclaredField("mListenerInfo");
                        field.setAccessible(true);
                        Object object = field.get(this);
                        field = object.getClass().getDeclaredField("mOnClickListener");
                        field.setAccessible(true);
                        Object onClickListener = field.get(object);
                        if (onClickListener != null && onClickListener instanceof OnClickListener) {
                            ((OnClickListener)onClickListener).onClick(this);
                        }
                    } catch (Exception e) {
                        // Missing fields, a null listener info or access errors all end here, and
                        // the click is then not delivered.
                        e.printStackTrace();
                    }
                    // After a tap there is no snapping or saving, and the position left by any
                    // small moves remains.
                    return false;
                }

                // The view counts as on the left half when its right edge is below half the parent
                // width plus half its own width, that is, when its centre is left of the middle.
                // In the top or bottom quarter it snaps to whichever of the side edge or that
                // top/bottom edge is nearer. Elsewhere it snaps to its side.
                if(right>=0&&right<screenWidth/2+getWidth()/2){
                    if(bottom<screenHeight/4){
                        // Top-left region: the distance to the left edge is compared with the
                        // distance to the top. For example, left 40 and top 120 snap to left 0 and
                        // keep top 120.
                        if(left<top){
                            left = 0;
                            right = left + getWidth();
                        }else{
                            top = 0;
                            bottom = top + getHeight();
                        }
                    }else if(bottom>screenHeight*3/4){
                        // Bottom-left region: the distance to the left edge is compared with the
                        // gap between the bottom edge and the parent's bottom.
                        if(left < screenHeight - bottom){
                            left = 0;
                            right = left + getWidth();
                        }else {
                            bottom = screenHeight;
                            top = bottom - getHeight();
                        }
                    }else {
                        left = 0;
                        right = left + getWidth();
                    }
                }else {
                    if(bottom < screenHeight/4){
                        // Top-right region: the view snaps to the top when the top gap is no
                        // larger than the right gap, and otherwise to the right edge.
                        if(top>screenWidth-right){
                            right = screenWidth;
                            left = right - getWidth();
                        }else {
                            top = 0;
                            bottom = top + getHeight();
                        }
                    }else if(bottom>screenHeight*3/4){
                        // Bottom-right region: the view snaps to the bottom when the bottom gap is
                        // smaller than the right gap, and otherwise to the right edge.
                        if(screenHeight - bottom<screenWidth-right){
                            bottom = screenHeight;
                            top = bottom - getHeight();
                        }else {
                            right = screenWidth;
                            left = right - getWidth();
                        }
                    }else {
                        right = screenWidth;
                        left = right - getWidth();
                    }
                }
                // The snapped bounds are applied as margins so that they survive the next layout
                // pass, unlike the layout() calls made during moves.
                setLayoutParam();
                //缓存数据到preverence
                String  mPadCode = SPCacheManager.getInstance().get("mPadCode", "");
                SPCacheManager.getInstance().putInt("mScreenW"+mPadCode,screenWidth);
                SPCacheManager.getInstance().putInt("mScreenH"+mPadCode,screenHeight);
                SPCacheManager.getInstance().putInt("mLastLeft"+mPadCode,left);
                SPCacheManager.getInstance().putInt("mLastTop"+mPadCode,top);
                SPCacheManager.getInstance().putInt("mLastRight"+mPadCode,right);
                SPCacheManager.getInstance().putInt("mLastBottom"+mPadCode,bottom);
                break;

            default:
                break;
        }
        return true;
    }

    public void setLayoutParam(){
        // The right and bottom margins are the gaps to the parent's edges. For example,
        // screenWidth 1080 and right 1080 give rightMargin 0.
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top ;
        layoutParams.rightMargin = screenWidth-right;
        layoutParams.bottomMargin = screenHeight-bottom;
        setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds margins from the last saved bounds, defaulting to the top-left corner at the view's
     * current size. It uses the saved parent size so the margins match the size the bounds were
     * saved against. With nothing saved, the parent size falls back to the screenWidth and
     * screenHeight fields, which are 0 until a touch has read the parent.
     */
    public void setLayoutParamFrist(){
        //从preverence取出数据
        String mPadCode = SPCacheManager.getInstance().get("mPadCode", "");
        int mLeft = SPCacheManager.getInstance().getInt("mLastLeft" + mPadCode, 0);
        int mTop = SPCacheManager.getInstance().getInt("mLastTop" + mPadCode, 0);
        int mRight = SPCacheManager.getInstance().getInt("mLastRight" + mPadCode, getWidth());
        int mBottom = SPCacheManager.getInstance().getInt("mLastBottom" + mPadCode, getHeight());
        int mScreenWidth = SPCacheManager.getInstance().getInt("mScreenW" + mPadCode, screenWidth);
        int mScreenHeight = SPCacheManager.getInstance().getInt("mScreenH" + mPadCode, screenHeight);
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = mLeft;
        layoutParams.topMargin = mTop ;
        layoutParams.rightMargin = mScreenWidth-mRight;
        layoutParams.bottomMargin = mScreenHeight-mBottom;
        setLayoutParams(layoutParams);
    }
}
