/*
 * Click listener of an RDialog's registered views, in the BindViewHolder form.
 */
package com.android.baselibrary.widget.mdialog;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(BindViewHolder holder, View view, RDialog dialog);
}
