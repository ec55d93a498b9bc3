/*
 * Gives the same access to layout suppression and child drawing order on ViewGroup whatever the
 * Android version. On API 29 and up both calls go straight to the public methods through
 * ViewGroupApi29. Below that, the drawing-order method is looked up once by reflection and kept in
 * static fields. Layout suppression is attempted until a NoSuchMethodError turns it off for the
 * rest of the process.
 */
package app.core;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Compatibility helpers for APIs with differing availability
 * across Android versions (e.g. suppressLayout added in API 29).
 */
public abstract class ViewGroupCompat {

    public static boolean suppressLayoutSupported = true;

    public static Method childDrawingOrderMethod = null;
    /**
     * Set after the first lookup whether or not it succeeded, so the method is never searched for
     * again; these static fields are not synchronized.
     */
    public static boolean reflectionChecked = false;

    public abstract static class ViewGroupApi29 {
        public static void suppressLayout(ViewGroup vg, boolean suppress) {
            vg.suppressLayout(suppress);
        }

        public static int childDrawingOrder(ViewGroup vg, int order) {
            return vg.getChildDrawingOrder(order);
        }
    }

    /**
     * Returns the number of the child that should actually be drawn order when executing a draw pass, compatible with any supported version of the platform.
     */
    public static int getChildDrawingOrderCompat(ViewGroup viewGroup, int order) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewGroupApi29.childDrawingOrder(viewGroup, order);
        }
        if (!reflectionChecked) {
            try {
                childDrawingOrderMethod = ViewGroup.class.getDeclaredMethod(
                        "getChildDrawingOrder", int.class, int.class);
                childDrawingOrderMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // not available
            }
            reflectionChecked = true;
        }
        if (childDrawingOrderMethod != null) {
            try {
                // The two-argument form takes the child count and the order index; if the call
                // fails, the order itself is returned, so children draw in index order.
                return (int) childDrawingOrderMethod.invoke(viewGroup, viewGroup.getChildCount(), order);
            } catch (IllegalAccessException | InvocationTargetException ignore) {
                return order;
            }
        }
        return order;
    }

    /**
     * Controls whether the ViewGroup should ignore all layout requests to itself and its descendants, compatible with any supported version of the platform.
     */
    public static void setSuppressLayoutSafely(ViewGroup vg, boolean suppress) {
        if (suppressLayoutSupported) {
            try {
                ViewGroupApi29.suppressLayout(vg, suppress);
            } catch (NoSuchMethodError e) {
                // Remembered so that later calls skip the attempt on platforms that lack the
                // method.
                suppressLayoutSupported = false;
            }
        }
    }

    public static void setSuppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi29.suppressLayout(group, suppress);
        } else {
            setSuppressLayoutSafely(group, suppress);
        }
    }
}
