package com.brivitor.device.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Size of a cloud phone's card on the list pages: the phone screen keeps a 9:16 ratio and fills
 * at most 80% of the width and 70% of the height of the screen, below a top margin of a tenth of it.
 */
public final class PadLayoutUtil {
    private PadLayoutUtil() {
    }

    /**
     * @return {width, height, top margin} in pixels
     */
    public static int[] getPadLayoutParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = (int) (metrics.heightPixels * 0.7f);
        int width = height * 9 / 16;
        int maxWidth = (int) (metrics.widthPixels * 0.8f);
        if (width > maxWidth) {
            width = maxWidth;
            height = width * 16 / 9;
        }
        return new int[]{width, height, metrics.heightPixels / 10};
    }

    public static int[] getPadLayoutParams(View view) {
        return getPadLayoutParams(view.getContext());
    }
}
