/*
 * Computes shadow padding for a drawable from a maximum elevation and an elevation. Vertical
 * padding scales the maximum by 1.5, and both axes optionally add the corner part, elevation times
 * (1 − cos 45°), about 0.2929.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45D));

    /**
     *
     * @param maxElevation base value, scaled by 1.5
     * @param elevation value weighted by {@code 1 - cos(45°)} when corners are padded
     * @param addPaddingForCorners
     *            whether to add the corner part; without it the result is
     *            {@code maxElevation * 1.5}.
     * @return the vertical padding
     */
    @SuppressWarnings("WeakerAccess")
    public static float calculateVerticalPadding(float maxElevation, float elevation,
                                                 boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: maxElevation 4 and elevation 4 give 6 + 0.2929 × 4 ≈ 7.17.
            return (float) (maxElevation * 1.5F + (1d - COS_45) * elevation);
        } else {
            return maxElevation * 1.5F;
        }
    }

    /**
     *
     * @param maxElevation base value
     * @param elevation value weighted by {@code 1 - cos(45°)} when corners are padded
     * @param addPaddingForCorners
     *            whether to add the corner part; without it the result is
     *            maxElevation.
     * @return the horizontal padding
     */
    @SuppressWarnings("WeakerAccess")
    public static float calculateHorizontalPadding(float maxElevation, float elevation,
                                                   boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: maxElevation 4 and elevation 4 give 4 + 1.17 ≈ 5.17, while the vertical
            // result for the same input is about 7.17.
            return (float) (maxElevation + (1d - COS_45) * elevation);
        } else {
            return maxElevation;
        }
    }
}
