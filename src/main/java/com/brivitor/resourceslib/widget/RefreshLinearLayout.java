/*
 * Shows an animated refresh indicator: after every layout pass it finds the child with id
 * pad_status_imv and has Glide play the icon_refresh_now resource in it as a GIF, scaled to a 60dp
 * square.
 */
package com.brivitor.resourceslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivitor.resourceslib.R;

import app.core.AppLogger;
import app.core.ScreenUtils;

public class RefreshLinearLayout extends LinearLayout {
    public RefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout can run many times, so this load is issued on each pass, not once. Catching
        // Throwable means a failed lookup or load is only logged and never interrupts layout.
        try {
            ImageView gifImageView = findViewById(R.id.pad_status_imv);
            // Both override sizes go through dp2px, so the decoded frame matches 60dp at the
            // screen's density. RESOURCE caching stores the decoded result rather than the raw
            // resource.
            Glide.with(getContext())
                    .asGif()
                    .override(ScreenUtils.dpToPx(getContext(), 60.0F), ScreenUtils.dpToPx(getContext(), 60.0F))
                    .load(R.drawable.icon_refresh_now)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(gifImageView);
        } catch (Throwable throwable) {
            AppLogger.e("error load gif");
        }
    }
}
