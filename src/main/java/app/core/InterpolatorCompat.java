/*
 * Static factories that build an Android PathInterpolator, either from the two control points of a
 * cubic curve or from a Path. Both go through the nested helper with no version check.
 */
package app.core;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public abstract class InterpolatorCompat {
    public static Interpolator createCubicInterpolator(float x1, float y1, float x2, float y2) {
        return Api21Impl.createCubicInterpolator(x1, y1, x2, y2);
    }

    public static Interpolator createPathInterpolator(Path path) {
        return Api21Impl.createPathInterpolator(path);
    }

    /**
     * Holds the direct PathInterpolator constructor calls that the outer factory methods delegate
     * to.
     */
    public abstract static class Api21Impl {
        public static Interpolator createCubicInterpolator(float x1, float y1, float x2, float y2) {
            return new PathInterpolator(x1, y1, x2, y2);
        }

        public static Interpolator createPathInterpolator(Path path) {
            return new PathInterpolator(path);
        }
    }
}
