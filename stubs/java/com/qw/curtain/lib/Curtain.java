/*
 * Stand-in for the Curtain guide library (not served): dims the screen in a full-screen dialog
 * and leaves a rounded hole over the highlighted views; dismissGuide() closes it.
 */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {
    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    final FragmentActivity activity;
    final Map<View, Shape> hollows = new LinkedHashMap<>();
    boolean cancelBackPressed = true;
    boolean interceptTouchEvent = true;
    CallBack callBack;

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    public Curtain with(View view) {
        hollows.put(view, new RoundShape(0));
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        hollows.put(view, shape);
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        GuideDialog dialog = new GuideDialog(activity, this);
        dialog.show();
    }

    static class GuideDialog extends Dialog implements IGuide {
        final Curtain curtain;

        GuideDialog(Context context, Curtain curtain) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            this.curtain = curtain;
            setCancelable(curtain.cancelBackPressed);
            setContentView(new HollowView(context, curtain.hollows), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!curtain.interceptTouchEvent) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
            setOnShowListener(d -> {
                if (curtain.callBack != null) {
                    curtain.callBack.onShow(this);
                }
            });
            setOnDismissListener(d -> {
                if (curtain.callBack != null) {
                    curtain.callBack.onDismiss(this);
                }
            });
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }

    /** Draws the dim layer and clears a shape over each highlighted view. */
    static class HollowView extends View {
        final Map<View, Shape> hollows;
        final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HollowView(Context context, Map<View, Shape> hollows) {
            super(context);
            this.hollows = hollows;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xAA000000);
            int[] self = new int[2];
            getLocationOnScreen(self);
            for (Map.Entry<View, Shape> entry : hollows.entrySet()) {
                View target = entry.getKey();
                int[] loc = new int[2];
                target.getLocationOnScreen(loc);
                float left = loc[0] - self[0];
                float top = loc[1] - self[1];
                entry.getValue().drawShape(canvas, clearPaint,
                        new RectF(left, top, left + target.getWidth(), top + target.getHeight()));
            }
        }
    }
}
