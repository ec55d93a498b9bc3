/*
 * A FrameLayout that finds its child play_view once inflation finishes and exposes it, so callers
 * can place playback content inside it.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brivitor.device.R;

public class PayGuidPlayControllerLayout extends FrameLayout {
    public FrameLayout playViewLayout;

    public PayGuidPlayControllerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayGuidPlayControllerLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until onFinishInflate has run, and also when no play_view child exists.
     */
    public FrameLayout getPlayViewLayout() {
        return playViewLayout;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        playViewLayout = (FrameLayout) findViewById(R.id.play_view);
    }
}
