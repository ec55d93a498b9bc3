/*
 * An SdkView that passes every touch to an optional listener on the calling thread. It then copies
 * the event and replays the copy through the superclass dispatch on one background thread. It
 * always reports the touch as consumed.
 */
package com.brivitor.device.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.baidu.armvm.api.SdkView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceView extends SdkView {
    public interface TouchListener {
        void notifyTouch(MotionEvent ev);
    }

    /**
     * A single worker thread runs the replays one at a time, in the order they were queued.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public TouchListener listener;

    public DeviceView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.notifyTouch(ev);
        }

        // the copy is handed to a background thread and recycled there
        final MotionEvent copy = MotionEvent.obtain(ev);
        executor.execute(() -> dispatchSafely(copy));

        // This returns before the background dispatch runs, so the caller never sees the
        // superclass result.
        return true;
    }

    /**
     * Throwables are printed and swallowed inside the task, and the finally block recycles the
     * copy even when dispatch fails.
     */
    public final void dispatchSafely(MotionEvent ev) {
        try {
            super.dispatchTouchEvent(ev);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            ev.recycle();
        }
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        executor.shutdown();
    }

    public DeviceView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
