/*
 * Stand-in for the cloud-phone streaming SDK's view (com.baidu.armvm, not served): no stream is
 * decoded here; the view holds one plain SurfaceView where the stream would show, and receives
 * touches like any view group. Like a playing stream view it asks to be drawn again at each frame,
 * and counts the frames that it is drawn.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    private volatile long drawnFrames;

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

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawnFrames++;
        postInvalidateOnAnimation();
    }

    /** The frames drawn since the view was made. */
    public long getDrawnFrames() {
        return drawnFrames;
    }
}
