/*
 * A VideoView subclass with only the constructors used for XML inflation. All playback behaviour
 * comes from VideoView.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class PayGuidVideoView extends VideoView {
    public PayGuidVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayGuidVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
