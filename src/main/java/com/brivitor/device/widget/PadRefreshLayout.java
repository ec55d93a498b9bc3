/*
 * A LinearLayout that loads an animated GIF refresh indicator into its child pad_status_imv on
 * every layout pass. The GIF is decoded at 60 dp square, and its transformed resource is cached on
 * disk so later passes can reuse it.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import app.core.ScreenUtils;

public class PadRefreshLayout extends LinearLayout {
    public PadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout can run many times, so the load is issued on each pass. Any Throwable from the
        // view lookup or from Glide is only logged, and the layout itself still completes.
        try {
            ImageView pad_status_imv = (ImageView) findViewById(R.id.pad_status_imv);
            Glide.with(getContext()).asGif().override(ScreenUtils.dpToPx(getContext(), 60f), ScreenUtils.dpToPx(getContext(), 60f))
                    .load(R.drawable.icon_refresh_now).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pad_status_imv);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }
}
