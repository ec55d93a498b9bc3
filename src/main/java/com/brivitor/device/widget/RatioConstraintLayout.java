/*
 * A ConstraintLayout that ignores the sizes its parent offers and measures itself to the largest
 * area with a 16:9 height-to-width ratio that fits the screen. On API 30 and above, the screen
 * size is read from the resource display metrics on every measure. Below that, the real display
 * metrics are read once and cached in screenMetrics until a configuration change clears the cache.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RatioConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public DisplayMetrics screenMetrics;

    public RatioConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //当 Configuration 发生变化（比如横竖屏），需要重新获取屏幕尺寸
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenMetrics = null;
    }

    /**
     * 按屏幕尺寸测量，宽高比最多为 16:9
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth;
        int screenHeight;
        DisplayMetrics dm;


        if (Build.VERSION.SDK_INT >= 30) {//30对应11
                dm = this.getContext().getResources().getDisplayMetrics();
        } else {
            if (null == screenMetrics) {
                screenMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                // getRealMetrics includes the system bar areas, so the cached size is the whole
                // physical display.
                windowManager.getDefaultDisplay().getRealMetrics(screenMetrics);

            }

            dm = screenMetrics;
        }

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float widthHeightRadio = 16.0f / 9.0f;
        float curWidth = screenWidth;
        float curHeight = screenHeight;

        //高宽比大于 16/9 说明是窄长屏，否则是短宽屏
        float radio = ((float) screenHeight) / ((float) screenWidth);

        // Example: 1080x2400 gives a ratio of 2.22, above 1.78, so the height becomes 1080*16/9 =
        // 1920 at width 1080. Landscape 2400x1080 gives 0.45, so the width becomes 1080*9/16 =
        // 607.5, which is truncated to 607 below.
        if (radio > widthHeightRadio) {
            curHeight = screenWidth * widthHeightRadio;
        } else {
            curWidth = screenHeight / widthHeightRadio;
        }

        //按计算出的宽高精确测量
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) curWidth, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) curHeight, MeasureSpec.EXACTLY);

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
