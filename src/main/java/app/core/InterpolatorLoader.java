/*
 * Loads an Interpolator resource by ID through AnimationUtils.loadInterpolator, which uses the
 * given Context to resolve it.
 */
package app.core;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class InterpolatorLoader {
    public static Interpolator load(Context context, int interpolatorId) {
        return AnimationUtils.loadInterpolator(context, interpolatorId);
    }
}
