/*
 * Pull-to-refresh header of the app's lists: a small spinner that shows while the list is pulled
 * or refreshing.
 */
package com.android.basecomp.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class BrivitorRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progressBar;

    public BrivitorRefreshHeader(Context context) {
        this(context, null);
    }

    public BrivitorRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        progressBar = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.topMargin = lp.bottomMargin = size / 2;
        addView(progressBar, lp);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        progressBar.setVisibility(newState == RefreshState.None ? View.INVISIBLE : View.VISIBLE);
    }
}
