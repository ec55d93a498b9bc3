/*
 * Stand-in for the cloud-phone streaming SDK's view (com.baidu.armvm, not served): no stream is
 * decoded here; the view holds one plain SurfaceView where the stream would show, and receives
 * touches like any view group.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
