/*
 * Records each view's visibility and its on-screen center in transition values, and reads them
 * back later with defaults when they are missing. captureValues stores both entries under this
 * class's own keys. getStartVisibility, getCenterX and getCenterY read those keys afterwards. When
 * captureValues has not run on the same values, the readers fall back to View.GONE or -1.
 */
package app.core;

import androidx.transition.TransitionValues;

import android.view.View;

/**
 * Captures the visibility and the on-screen center of views so that transitions can use them.
 */
public abstract class VisibilityPropagation extends TransitionAdapter {
    private static final String PROPNAME_VISIBILITY =
            "android:visibilityPropagation:visibility";
    private static final String PROPNAME_VIEW_CENTER =
            "android:visibilityPropagation:center";

    public static final String[] VISIBILITY_PROPAGATION_VALUES = {
            PROPNAME_VISIBILITY,
            PROPNAME_VIEW_CENTER,
    };

    /**
     * Utility method to get @{link #PROPNAME_VIEW_CENTER} property from transition
     * values for later comparison
     * @param values
     * @param centerIndex Index of the View center coordinate (0 is the center
     *                    x coordinate, 1 is the y coordinate
     * @return the coordinate, or -1 if it is not available
     */
    public static int getCenterCoordinate(TransitionValues values, int centerIndex) {
        if (values == null) {
            return -1;
        }
        // Values that were never captured have no center entry, so the method returns -1 instead
        // of failing. A centerIndex other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        int[] center = (int[]) values.values.get(PROPNAME_VIEW_CENTER);
        if (center == null) {
            return -1;
        }
        return center[centerIndex];
    }

    public VisibilityPropagation() {
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A visibility that another capture already stored under the android:visibility key takes
        // precedence. The view's live visibility is read only when that entry is absent.
        Integer visibility =(Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);

        int[] center = new int[2];
        view.getLocationOnScreen(center);

        // The center is the screen location plus the rounded translation plus half the size. For
        // example, x 100, translationX 10.4 and width 50 give 100 + 10 + 25 = 135.
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VIEW_CENTER, center);
    }

    @Override
    public String[] getTransitionProperties() {
        return VISIBILITY_PROPAGATION_VALUES;
    }

    public int getStartVisibility(TransitionValues values) {
        // Null values and a missing entry both read as View.GONE, so a view that was never
        // captured counts as not visible at the start.
        if (values == null) {
            return View.GONE;
        }
        Integer startVisibility = (Integer)values.values.get(PROPNAME_VISIBILITY);
        if(startVisibility == null) {
            return View.GONE;
        }else {
            return startVisibility;
        }
    }

    public int getCenterX(TransitionValues values) {
        return getCenterCoordinate(values, 0);
    }

    public int getCenterY(TransitionValues values) {
        return getCenterCoordinate(values, 1);
    }
}
