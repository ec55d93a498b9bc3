/*
 * An ImageView the user drags inside its parent. On release it snaps to the nearest parent edge,
 * or runs its click listener when the gesture was a tap. ACTION_DOWN records the press and the
 * parent size. ACTION_MOVE shifts the view by each delta, clamped inside the parent. ACTION_UP
 * picks an edge, writes the bounds into margins and stores them in MmkvStore. When statusChange is
 * set, touches are consumed and ignored.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;

import app.core.MmkvStore;

public class DragImagview extends ImageView {
    /**
     * The parent size is sampled on each press and stays 0 until the first press.
     */
    public int parentHeight;
    public int parentWidth;

    /**
     * Raw screen coordinates of the previous event, from which each move delta is computed.
     */
    public int lastX;
    public int lastY;
    /**
     * Target bounds in parent coordinates, updated while dragging and by snapping, then applied
     * and persisted on release.
     */
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    /**
     * Raw press and release positions, compared to tell a tap from a drag.
     */
    public int downX = 0;
    public int downY = 0;
    public int upX = 0;
    public int upY = 0;

    public DragImagview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImagview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Right and bottom margins measure from the parent's far edges; for example, a parentWidth of
     * 1080 and a right of 1000 give a rightMargin of 80. Layout params that are not margin params
     * leave the view where it is.
     */
    public void applyMargins() {
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = parentWidth - right;
            layoutParams.bottomMargin = parentHeight - bottom;
            setLayoutParams(layoutParams);
        } else if (this.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = parentWidth - right;
            layoutParams.bottomMargin = parentHeight - bottom;
            setLayoutParams(layoutParams);
        } else if (this.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = parentWidth - right;
            layoutParams.bottomMargin = parentHeight - bottom;
            setLayoutParams(layoutParams);
        } else if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = parentWidth - right;
            layoutParams.bottomMargin = parentHeight - bottom;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!statusChange) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    if (getParent() != null && getParent() instanceof View) {
                        View view = (View) getParent();
                        parentHeight = view.getHeight();
                        parentWidth = view.getWidth();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    upX = (int) event.getRawX();
                    upY = (int) event.getRawY();

                    Log.d("FloatImagView", "拖拽结束@@@ left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);

                    // A tap means under 10 px of travel on both axes; for example, down at
                    // (100,200) and up at (106,195) is a tap.
                    if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                        //反射方式，触发已设置的点击事件
                        try {
                            // super.onTouchEvent is never called, so the usual click handling
                            // never runs, and the listener is read from View's private field
                            // instead. When no listener has ever been set, listenerInfo is null
                            // and the resulting exception is printed and ignored.
                            Field field = View.class.getDeclaredField("mListenerInfo");
                            field.setAccessible(true);
                            Object listenerInfo = field.get(this);
                            Field onClickField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                            onClickField.setAccessible(true);
                            Object onclick = onClickField.get(listenerInfo);
                            if (onclick != null && onclick instanceof OnClickListener) {
                                ((OnClickListener) onclick).onClick(this);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // A tap skips snapping and persistence, so the stored bounds stay as they
                        // were.
                        return false;
                    }

                    // This branch is taken when the view's centre lies left of the parent's
                    // centre; for example, a parentWidth of 1080 and a width of 100 give a limit
                    // of 590, so a right of 300 counts as left.
                    if (right >= 0 && right < parentWidth / 2 + getWidth() / 2) {

                        // In the top quarter the view moves to the nearer of the left and top
                        // edges, and ties go to the top; for example, left 30 and top 80 choose
                        // the left edge.
                        if (bottom < parentHeight / 4) {
                            if (left < top) {
                                left = 0;
                                right = getWidth();
                            } else {
                                top = 0;
                                bottom = getHeight();
                            }

                        } else if (bottom > parentHeight * 3 / 4) {
                            // In the bottom quarter, the gap to the left edge is compared with the
                            // gap below the view.
                            if (left < parentHeight - bottom) {
                                left = 0;
                                right = getWidth();
                            } else {
                                top = parentHeight - getHeight();
                                bottom = parentHeight;
                            }
                        } else {
                            // The middle band always snaps to the left edge.
                            left = 0;
                            right = getWidth();
                        }

                    } else if (bottom < parentHeight / 4) {
                        // This mirrors the left half: in the top quarter the view takes the nearer
                        // of the right and top edges, and ties go to the top.
                        if (top > parentWidth - right) {
                            left = parentWidth - getWidth();
                            right = parentWidth;
                        } else {
                            top = 0;
                            bottom = getHeight();
                        }
                    } else if (bottom > parentHeight * 3 / 4) {
                        // In the bottom quarter the view takes the nearer of the bottom and right
                        // edges, and ties go to the right.
                        if (parentHeight - bottom < parentWidth - right) {
                            top = parentHeight - getHeight();
                            bottom = parentHeight;
                        } else {
                            left = parentWidth - getWidth();
                            right = parentWidth;
                        }
                    } else {
                        left = parentWidth - getWidth();
                        right = parentWidth;
                    }

                    // Writing margins makes the new position hold through later layout passes,
                    // which the direct layout() calls do not.
                    applyMargins();

                    // Keys are suffixed with the value stored under mPadCode. Each value therefore
                    // keeps its own bounds, together with the parent size they were measured in.
                    String currentPadCode = MmkvStore.getString2("mPadCode", "");
                    MmkvStore.putInt2("mScreenW" + currentPadCode, parentWidth);
                    MmkvStore.putInt2("mScreenH" + currentPadCode, parentHeight);

                    MmkvStore.putInt2("mLastLeft" + currentPadCode, left);
                    MmkvStore.putInt2("mLastTop" + currentPadCode, top);
                    MmkvStore.putInt2("mLastRight" + currentPadCode, right);
                    MmkvStore.putInt2("mLastBottom" + currentPadCode, bottom);

                    break;

                case MotionEvent.ACTION_MOVE:
                    int movedX = (int) event.getRawX() - lastX;
                    int movedY = (int) event.getRawY() - lastY;

                    // The delta is added to the view's current laid-out bounds, not to a stored
                    // origin.
                    left = getLeft() + movedX;
                    top = getTop() + movedY;
                    right = getRight() + movedX;
                    bottom = getBottom() + movedY;


                    // Each clamp keeps the view inside the parent without changing its width or
                    // height.
                    if (left < 0) {
                        left = 0;
                        right = getWidth();
                    }
                    if (right > parentWidth) {
                        right = parentWidth;
                        left = parentWidth - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = getHeight();
                    }
                    if (bottom > parentHeight) {
                        bottom = parentHeight;
                        top = parentHeight - getHeight();
                    }

                    // layout() moves the view at once without touching the layout params, which
                    // change only on release.
                    layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    Log.d("FloatImagView", "拖拽开始@@@ left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);

                    break;
            }
        }
        // Consuming events keeps the rest of the gesture coming to this view; only a tap release
        // returns false.
        return true;
    }

    public boolean statusChange = false;

    public void setStatusChange(boolean statusChange) {
        this.statusChange = statusChange;
    }

}
