/*
 * dp to pixels with the context's display density (ScreenUtils does the conversion).
 */
package app.core;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dpToPx(context, dp);
    }
}
