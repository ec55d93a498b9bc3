/*
 * CoordinatorLayout behavior that slides the attached child off the bottom during downward nested
 * scrolling and back in during upward scrolling. It only acts when the coordinator's second child
 * is at least 70% of the screen height. The two translationY animators are built on first use and
 * then reused.
 */
package com.brivitor.netmonitor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import app.core.AppLogger;
import app.core.ScreenUtils;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "BottomNavigationBehavior";
    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int axes) {
        // Requires exactly the vertical axis flag; for any other axes value this scroll gets no
        // onNestedPreScroll calls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        if (coordinatorLayout.getChildCount() >= 2) {
            // Child index 1 must be a NestedScrollView, otherwise the cast throws
            // ClassCastException.
            NestedScrollView contentLayout = (NestedScrollView) coordinatorLayout.getChildAt(1);
            AppLogger.log(TAG, contentLayout.getHeight() + "   " + ScreenUtils.getScreenSize(child.getContext())[1] * 0.7);
            // Only hide/show the bar when the content is tall enough to scroll
            if (contentLayout.getHeight() >= ScreenUtils.getScreenSize(child.getContext())[1] * 0.7) {
                if (dy > 0) {
                    if (hideAnimator == null) {
                        // The child's height is captured only once, here. Example: a 56 px bar
                        // moves from 0 to 56 over 200 ms, and the 56 stays fixed even if the bar
                        // later resizes.
                        hideAnimator = ObjectAnimator.ofFloat(child, "translationY", 0f, child.getHeight());
                        hideAnimator.setDuration(200);
                    }
                    // A translation of 0 or less means the bar is fully shown, so repeated
                    // downward events neither restart the hide nor start it midway.
                    if (!hideAnimator.isRunning() && child.getTranslationY() <= 0) {
                        hideAnimator.start();
                    }
                } else if (dy < 0) {
                    if (showAnimator == null) {
                        showAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0f);
                        showAnimator.setDuration(200);
                    }
                    // Starts only once the bar is fully hidden, so the show always runs from the
                    // full height back to 0.
                    if (!showAnimator.isRunning() && child.getTranslationY() >= child.getHeight()) {
                        showAnimator.start();
                    }

                }
            }
        }
    }
}
