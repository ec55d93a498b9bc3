/*
 * Stand-in for the EasyFloat library (not served): an app-wide floating window added through
 * WindowManager, which the user can drag; touches and drags are reported to the registered
 * callbacks.
 */
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {
    private static FloatWindow appFloat;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The float's root view (its layout params are the WindowManager ones), or null. */
    public static View getAppFloatView() {
        return appFloat == null ? null : appFloat;
    }

    public static void dismissAppFloat() {
        FloatWindow window = appFloat;
        appFloat = null;
        if (window != null) {
            window.dismiss();
        }
    }

    public static class Builder {
        final Context context;
        ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        SidePattern sidePattern = SidePattern.DEFAULT;
        int gravity = Gravity.START | Gravity.TOP;
        int x;
        int y;
        int layoutId;
        OnInvokeView invokeView;
        OnFloatCallbacks callbacks;
        OnFloatAnimator animator;
        OnAppFloatAnimator appFloatAnimator;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.gravity = Gravity.START | Gravity.TOP;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator appFloatAnimator) {
            this.appFloatAnimator = appFloatAnimator;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            dismissAppFloat();
            FloatWindow window = new FloatWindow(this);
            try {
                window.add();
                appFloat = window;
                if (callbacks != null) {
                    callbacks.createdResult(true, null, window);
                    callbacks.show(window);
                }
            } catch (RuntimeException e) {
                if (callbacks != null) {
                    callbacks.createdResult(false, e.getMessage(), null);
                }
            }
        }
    }

    /** The float's root: holds the inflated layout and moves the window when dragged. */
    static class FloatWindow extends FrameLayout {
        final Builder builder;
        final WindowManager windowManager;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final int touchSlop;
        float downX;
        float downY;
        int startX;
        int startY;
        boolean dragging;

        FloatWindow(Builder builder) {
            super(builder.context.getApplicationContext());
            this.builder = builder;
            this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            params.type = Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = builder.gravity;
            params.x = builder.x;
            params.y = builder.y;
        }

        void add() {
            if (builder.layoutId != 0) {
                View content = LayoutInflater.from(builder.context).inflate(builder.layoutId, this, false);
                addView(content);
                if (builder.invokeView != null) {
                    builder.invokeView.invoke(content);
                }
            }
            windowManager.addView(this, params);
            if (builder.appFloatAnimator != null) {
                builder.appFloatAnimator.enterAnim(this).start();
            }
        }

        void dismiss() {
            if (isAttachedToWindow()) {
                windowManager.removeView(this);
            }
            if (builder.callbacks != null) {
                builder.callbacks.dismiss();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (builder.callbacks != null) {
                builder.callbacks.touchEvent(this, event);
            }
            return track(event) || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        boolean track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        if (isAttachedToWindow()) {
                            windowManager.updateViewLayout(this, params);
                        }
                        if (builder.callbacks != null) {
                            builder.callbacks.drag(this, event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && builder.callbacks != null) {
                        builder.callbacks.dragEnd(this);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }
    }
}
