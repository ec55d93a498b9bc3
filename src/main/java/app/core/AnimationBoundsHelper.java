/*
 * Builds a window-insets animation bounds object from its lower and upper insets in one static
 * helper.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class AnimationBoundsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
