/*
 * A click on a list row, or on a view inside it, with the row's position.
 */
package com.android.baselibrary.recycleview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
