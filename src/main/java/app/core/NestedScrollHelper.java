/*
 * Carries out nested scrolling for one view. startNestedScroll walks up the ancestors to find one
 * that accepts and stores it in a slot keyed by type (0 or 1). The dispatch methods then forward
 * pre-scroll, scroll and fling events to that stored parent through NestedScrollCompat until
 * stopNestedScroll clears it. Every dispatch returns false without acting unless nesting is
 * enabled and a parent is stored for its type. Pre-scroll and scroll also report how far the view
 * moved in its window while the parent handled the event.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedScrollHelper {
    public final View view;
    /**
     * Off by default; dispatching and starting do nothing until it is set.
     */
    public boolean nestedEnabled;
    /**
     * Parent that accepted a type 0 nested scroll; the fling dispatches also use this slot.
     */
    public ViewParent parentFlingTarget;
    /**
     * Parent that accepted a type 1 nested scroll.
     */
    public ViewParent parentTouchTarget;
    /**
     * Two-element scratch array created on first use. It is reused by every dispatch that gets no
     * consumed array, so each such call overwrites it.
     */
    public int[] tempLocation;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    /**
     * Flings always go to the type 0 parent; the result is that parent's answer, or false when
     * there is none.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumedByTarget) {
        if (isNestedScrollingEnabled()) {
            ViewParent target = getParentForType(0);
            if (target != null) {
                return ViewParentCompat.onNestedFling(target, view, velocityX, velocityY, consumedByTarget);
            }
            return false;
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent target = getParentForType(0);
            if (target != null) {
                return ViewParentCompat.onNestedPreFling(target, view, velocityX, velocityY);
            }
            return false;
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScrollType(dx, dy, consumed, offsetInWindow, 0);
    }

    /**
     * Returns true only if the parent consumed some distance: dy 30 with the parent taking 10
     * leaves consumed {0, 10} and returns true. Zero deltas skip the parent, zero offsetInWindow
     * and return false.
     */
    public boolean dispatchNestedPreScrollType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        int dxResult;
        int dyResult;
        if (isNestedScrollingEnabled()) {
            ViewParent target = getParentForType(type);
            if (target == null) {
                return false;
            }
            if (dx != 0 || dy != 0) {
                if (offsetInWindow != null) {
                    // Snapshot taken before the parent acts, so the movement can be computed as a
                    // difference afterwards.
                    view.getLocationInWindow(offsetInWindow);
                    dxResult = offsetInWindow[0];
                    dyResult = offsetInWindow[1];
                } else {
                    dxResult = 0;
                    dyResult = 0;
                }
                if (consumed == null) {
                    consumed = getTempLocation();
                }
                // Cleared so that only what the parent writes counts as consumed.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(target, view, dx, dy, consumed, type);
                if (offsetInWindow != null) {
                    // offsetInWindow becomes the view's movement during the parent's handling:
                    // going from y 200 to y 190 gives −10.
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - dxResult;
                    offsetInWindow[1] = offsetInWindow[1] - dyResult;
                }
                return (consumed[0] == 0 && consumed[1] == 0) ? false : true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        return false;
    }

    /**
     * Same dispatch as the internal method, with its result discarded.
     */
    public void dispatchNestedScrollAsync(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    public boolean dispatchNestedScrollType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, null);
    }

    /**
     * Returns true whenever the event reached a parent, whether or not anything was consumed;
     * all-zero deltas are not passed on and return false. A consumed array from the caller is
     * passed through as is, while the scratch array is zeroed first.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        int[] myConsumed;
        if (isNestedScrollingEnabled()) {
            ViewParent target = getParentForType(type);
            if (target == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (consumed == null) {
                    int[] myConsumed2 = getTempLocation();
                    myConsumed2[0] = 0;
                    myConsumed2[1] = 0;
                    myConsumed = myConsumed2;
                } else {
                    myConsumed = consumed;
                }
                ViewParentCompat.onNestedScroll(target, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, myConsumed);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        return false;
    }

    /**
     * Types other than 0 and 1 have no slot, so they never have a parent and their dispatches
     * return false.
     */
    public final ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return parentFlingTarget;
            case 1:
                return parentTouchTarget;
            default:
                return null;
        }
    }

    public final int[] getTempLocation() {
        if (tempLocation == null) {
            tempLocation = new int[2];
        }
        return tempLocation;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentType(0);
    }

    public boolean hasNestedScrollingParentType(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedEnabled;
    }

    /**
     * When nesting was enabled, any call, even one re-enabling it, first stops nested scrolling on
     * the view through ViewCompat.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        if (nestedEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        nestedEnabled = enabled;
    }

    public final void setParentForType(int type, ViewParent parent) {
        switch (type) {
            case 0:
                parentFlingTarget = parent;
                return;
            case 1:
                parentTouchTarget = parent;
                return;
            default:
                return;
        }
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScrollType(axes, 0);
    }

    /**
     * A parent already stored for the type returns true at once, even with nesting disabled.
     * Otherwise ancestors are asked in turn, and the first to accept is stored before
     * onNestedScrollAccepted is sent. False means no ancestor accepted.
     */
    public boolean startNestedScrollType(int axes, int type) {
        if (hasNestedScrollingParentType(type)) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent parent = view.getParent();
            View child = view;
            while (parent != null) {
                if (ViewParentCompat.onStartNestedScroll(parent, child, view, axes, type)) {
                    setParentForType(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, view, axes, type);
                    return true;
                }
                // child tracks the ancestor directly below the current parent and advances only
                // through ancestors that are Views.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
            return false;
        }
        return false;
    }

    public void stopNestedScroll() {
        stopNestedScrollType(0);
    }

    /**
     * The parent is notified before its slot is cleared; with no stored parent nothing happens.
     */
    public void stopNestedScrollType(int type) {
        ViewParent parent = getParentForType(type);
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, view, type);
            setParentForType(type, null);
        }
    }
}
