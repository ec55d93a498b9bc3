/*
 * Extends RecyclerView so that a horizontal list inside a CoordinatorLayout can still drive
 * vertical nested scrolling. dispatchTouchEvent records velocity and waits until the finger passes
 * the touch slop, then locks the gesture to one axis. Horizontal drags stay in the list and keep
 * the parent from intercepting. Vertical drags cancel the touched child, are forwarded as nested
 * pre-scroll and scroll through dispatchVerticalScroll, and end in settleFling on release. The
 * gesture state in the public fields is cleared once ACTION_UP or ACTION_CANCEL has been
 * dispatched, and fling uses isAppBarAtTop to refuse an upward fling when the list and the app bar
 * are both at the top.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class HorizationRecycleView extends RecyclerView {
    /**
     * Touch position at ACTION_DOWN in view coordinates; the rewritten events use it to pin one
     * axis once the gesture is locked.
     */
    public float downX;
    public float downY;
    /**
     * Screen coordinates at ACTION_DOWN; the slop test measures from these, so the distance does
     * not change when this view moves as nested scrolling shifts it.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Raw Y of the previous vertical step; dispatchVerticalScroll reads it and then advances it,
     * so each move forwards only the new distance.
     */
    public float lastRawY;
    public boolean isDragging;
    // 0: undecided, 1: horizontal drag, 2: vertical drag
    public int dragOrientation;
    /**
     * True while a vertical nested scroll started at ACTION_DOWN is running; it is only set for
     * layout managers that scroll horizontally and not vertically.
     */
    public boolean nestedScrolling;
    public VelocityTracker velocityTracker;
    /**
     * Output arrays reused by the nested scroll calls; they are zeroed before each use so values
     * from the previous move do not carry over.
     */
    public final int[] consumedScroll = new int[2];
    public final int[] scrollOffset = new int[2];
    public int scrollState = 0;
    public float friction = .9f;

    /**
     * A value of 1 turns on velocity tracking, axis locking and the fling rule; any other value
     * leaves touch handling to RecyclerView except for the end-of-gesture reset.
     */
    public int padModel = 1;

    public HorizationRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizationRecycleView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getScaledMinimumFlingVelocity() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        return configuration.getScaledMinimumFlingVelocity();
    }


    private int getScaledTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        return configuration.getScaledTouchSlop();
    }

    /**
     * Sends a copy of the event, changed to ACTION_CANCEL, to the child under the finger so it
     * drops any press or pending click once the gesture is claimed as a vertical drag. The copy is
     * recycled after dispatch.
     */
    public final void cancelChildTouch(final MotionEvent event) {
        final View child = findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            return;
        }
        final MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        child.dispatchTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    /**
     * Velocity is computed in pixels per second and negated, so a finger moving up (negative Y
     * velocity) gives a positive fling, the same sign dispatchVerticalScroll uses. Speeds below
     * the system minimum fling velocity are dropped, and the nested fling is reported as consumed
     * unless a parent already took it in the pre-fling.
     */
    public final void settleFling() {
        if (velocityTracker == null) {
            return;
        }
        velocityTracker.computeCurrentVelocity(1000);
        final float velocity = -velocityTracker.getYVelocity();
        if (Math.abs(velocity) < getScaledMinimumFlingVelocity()) {
            return;
        }
        if (dispatchNestedPreFling(0, velocity)) {
            return;
        }
        dispatchNestedFling(0f, velocity, true);
    }

    /**
     * Forwards the movement since the last call to nested parents: the pre-scroll goes first, then
     * the part the parents did not take goes out as a nested scroll. Example: lastRawY 500 and
     * rawY 488 give y = 12; if the pre-scroll consumes 8, unconsumed is 4 and dispatchNestedScroll
     * reports 8 consumed and 4 unconsumed.
     */
    public final void dispatchVerticalScroll(float rawY) {
        int y = Math.round(lastRawY - rawY);
        lastRawY = rawY;

        if (y != 0) {
            consumedScroll[0] = 0;
            consumedScroll[1] = 0;
            scrollOffset[0] = 0;
            scrollOffset[1] = 0;
            dispatchNestedPreScroll(0, y, consumedScroll, scrollOffset, 0);
            int unconsumed = y - consumedScroll[1];
            if (unconsumed != 0) {
                consumedScroll[0] = 0;
                consumedScroll[1] = 0;
                dispatchNestedScroll(0, y - unconsumed, 0, unconsumed, scrollOffset, 0, consumedScroll);
            }
        }
    }


    /**
     * Walks up to the nearest CoordinatorLayout ancestor and reports whether its first
     * AppBarLayout child has top >= 0, meaning fully expanded. Returns false when there is no
     * CoordinatorLayout or it holds no AppBarLayout.
     */
    public final boolean isAppBarAtTop() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        return child.getTop() >= 0;
                    }
                }
                break;
            }
            parent = parent.getParent();
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (padModel == 1) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            final MotionEvent trackEvent = MotionEvent.obtain(ev);
            trackEvent.offsetLocation(ev.getRawX() - ev.getX(), ev.getRawY() - ev.getY());
            velocityTracker.addMovement(trackEvent);
            trackEvent.recycle();
        }

        // Lock the gesture to one axis; vertical drags are forwarded as nested scrolling
        if (padModel == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                    downX = ev.getX();
                    downY = ev.getY();
                    lastRawY = downRawY;
                    isDragging = false;
                    dragOrientation = 0;
                    nestedScrolling = false;
                    // Vertical nested scrolling is only started for lists that scroll horizontally
                    // and not vertically.
                    nestedScrolling = getLayoutManager() != null && getLayoutManager().canScrollHorizontally() && !getLayoutManager().canScrollVertically();
                    if (nestedScrolling) {
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                    }
                    // Until the drag direction is known, the parent may still intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isDragging) {
                        float dx = ev.getRawX() - downRawX;
                        float dy = ev.getRawY() - downRawY;
                        final float threshold = getScaledTouchSlop();
                        // The axis is decided once, by the larger distance after either one passes
                        // the slop, and a tie goes to vertical. Example: with a slop of 16, dx 20
                        // and dy 5 lock horizontal.
                        if (Math.abs(dx) > threshold || Math.abs(dy) > threshold) {
                            isDragging = true;
                            if (Math.abs(dx)> Math.abs(dy)) {
                                dragOrientation = 1;
                                if (nestedScrolling) {
                                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                                    nestedScrolling = false;
                                }
                                // Horizontal lock ends the vertical nested scroll and keeps the
                                // parent from taking the rest of the gesture.
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                dragOrientation = 2;
                                cancelChildTouch(ev);
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    // Runs on the same move that locked vertical; because lastRawY still holds the
                    // down position, the distance covered while passing the slop is forwarded at
                    // once.
                    if (nestedScrolling && dragOrientation == 2) {
                        dispatchVerticalScroll(ev.getRawY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A fling is settled only on a real release, not on a cancel.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && nestedScrolling && dragOrientation == 2) {
                        settleFling();
                    }
                    break;
            }
        }

        MotionEvent eventDispatch;
        // A locked gesture reaches RecyclerView as a copy with the other axis pinned to its down
        // position. Horizontal drags keep Y at downY so the list sees a pure sideways motion, and
        // vertical drags keep X at downX so the list does not scroll sideways.
        if (dragOrientation == 1 || dragOrientation == 2) {
            eventDispatch = MotionEvent.obtain(ev);
            if (dragOrientation == 1) {
                eventDispatch.offsetLocation(0, downY - eventDispatch.getY());
            } else {
                eventDispatch.offsetLocation(downX - eventDispatch.getX(), 0);
            }
        } else {
            eventDispatch = ev;
        }
        try {

            return super.dispatchTouchEvent(eventDispatch);
        } finally {
            // Only the copy is recycled; the incoming event belongs to the caller.
            if (eventDispatch != ev) {
                eventDispatch.recycle();
            }
            // The reset runs after super has handled the release, so fling, which is called during
            // that dispatch, still sees the locked orientation.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (nestedScrolling) {
                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                    nestedScrolling = false;
                }
                isDragging = false;
                dragOrientation = 0;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (padModel == 1) {
            // Refuses an upward fling (velocityY < 0) during a vertical drag when the list cannot
            // scroll further up and the app bar is fully expanded; returning false starts no fling
            // in this list.
            if (dragOrientation == 2
                    && getLayoutManager() != null
                    && getLayoutManager().canScrollVertically()
                    && velocityY < 0
                    && !canScrollVertically(-1)
                    && isAppBarAtTop()) {
                return false;
            }
        }
        return super.fling(velocityX, velocityY);
    }

    public int getPadModel() {
        return padModel;
    }

    public void setPadModel(int padModel) {
        this.padModel = padModel;
    }
}
