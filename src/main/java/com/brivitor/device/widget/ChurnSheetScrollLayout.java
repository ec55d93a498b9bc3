/*
 * The scroll area of a bottom sheet: vertical scrolls and flings of the list inside it go first to
 * the SheetCallback (ChurnSheetController), which slides the sheet and says how much it took; the
 * list scrolls by the rest.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ChurnSheetScrollLayout extends FrameLayout {

    public SheetCallback sheetCallback;

    public ChurnSheetScrollLayout(Context context) {
        super(context);
    }

    public ChurnSheetScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return sheetCallback != null && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (sheetCallback == null) {
            return;
        }
        if (dy > 0) {
            consumed[1] = sheetCallback.consumeScrollUp(dy);
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // The list is at its top: pulling further down slides the sheet down.
            consumed[1] = -sheetCallback.consumeScrollDown(-dy);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return sheetCallback != null && sheetCallback.onFling(velocityY);
    }

    public interface SheetCallback {
        int consumeScrollUp(int dy);

        int consumeScrollDown(int dy);

        boolean onFling(float velocityY);
    }
}
