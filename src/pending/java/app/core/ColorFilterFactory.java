/*
 * Builds a color filter for a blend spec, choosing the filter class by platform level: on Android
 * Q and later the spec is mapped to a BlendMode and wrapped in a BlendModeColorFilter, and earlier
 * it is mapped to a PorterDuff.Mode for a PorterDuffColorFilter.
 */
package app.core;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

/**
 * Utility class to create ColorFilter instances from a blend mode and a color.
 */
public abstract class ColorFilterFactory {

    /**
     * Returns a ColorFilter that can apply the given blend mode and color.
     *
     * @param color   the color to be blended with
     * @param blendMode the blend mode to apply
     * @return the resulting ColorFilter instance, or null if the blend mode is not supported
     */
    public static ColorFilter createColorFilter(int color, BlendSpec blendMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object mode = BlendModeHelper.PlatformModes.toBlendMode(blendMode);
            if (mode != null) {
                return BlendModeFilterFactory.createFilter(color, mode);
            }
        } else {
            PorterDuff.Mode mode = BlendModeHelper.toPorterDuffMode(blendMode);
            if (mode != null) {
                return new PorterDuffColorFilter(color, mode);
            }
        }
        return null;
    }

    public static abstract class BlendModeFilterFactory {

        /**
         * The mode arrives as Object and is cast here, so passing anything but a BlendMode throws
         * ClassCastException.
         */
        public static ColorFilter createFilter(int color, Object mode) {
            return new BlendModeColorFilter(color, (BlendMode) mode);
        }
    }
}
