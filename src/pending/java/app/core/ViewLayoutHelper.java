/*
 * Positions a view by calling the hidden View.setLeftTopRightBottom through LayoutCompat. The
 * first NoSuchMethodError clears the static useNativeLayout flag. After that, layoutView returns
 * without doing anything, for every instance.
 */
package app.core;

import android.view.View;

public abstract class ViewLayoutHelper extends BaseViewLayoutHelper {

    /**
     * Shared by all instances; once false, nothing in this class sets it back to true.
     */
    public static boolean useNativeLayout = true;

    @Override
    public void layoutView(View view, int left, int top, int right, int bottom) {
        if (useNativeLayout) {
            try {
                LayoutCompat.applyLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError noSuchMethodError) {
                useNativeLayout = false;
            }
        }
    }

    // 内部布局兼容类
    public abstract static class LayoutCompat {

        public static void applyLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
            // 直接调用隐藏api
            view.setLeftTopRightBottom(left, top, right, bottom);
        }

    }

}
