/*
 * Adds a nested-scroll callback that reports consumed and unconsumed deltas, type and a consumed
 * array.
 */
package app.core;

import android.view.View;

public interface NestedScrollListener extends NestedScrollHost {

    void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumedInfo);
}
