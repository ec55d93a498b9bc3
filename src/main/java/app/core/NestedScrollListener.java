/*
 * Adds a nested-scroll callback that reports consumed and unconsumed deltas, type and a consumed
 * array.
 */
package app.core;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollListener extends NestedScrollingParent2 {

    void onNestedScroll(View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumedInfo);
}
