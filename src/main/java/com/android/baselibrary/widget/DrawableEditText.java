/*
 * The login screens' password field: brivitor.netlibrary's DrawableEditText, whose drop-arrow
 * (right drawable) click is reported with the view that was clicked.
 */
package com.android.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DrawableEditText extends brivitor.netlibrary.widget.DrawableEditText {

    public interface DropArrowClickListener {
        void onDropArrowClick(View view);
    }

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDropArrowClickListener(DropArrowClickListener listener) {
        setOnDropArrowClickListener(listener == null ? null
                : (OnDropArrowClickListener) () -> listener.onDropArrowClick(this));
    }
}
