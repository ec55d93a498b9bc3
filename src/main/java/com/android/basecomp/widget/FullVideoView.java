/*
 * A VideoView that ignores the video's own size and takes whatever space its parent offers.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class FullVideoView extends VideoView {
    public FullVideoView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public FullVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        // getDefaultSize with 0 takes the spec size under AT_MOST or EXACTLY and gives 0 under
        // UNSPECIFIED.
        setMeasuredDimension(View.getDefaultSize(0, paramInt1), View.getDefaultSize(0, paramInt2));
    }
}
