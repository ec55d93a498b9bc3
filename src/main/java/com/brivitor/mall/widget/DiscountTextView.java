/*
 * TextView that reads a discount_color attribute from the DiscountTextView styleable when it is
 * built, and otherwise draws exactly like a TextView, since onDraw only calls the superclass.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitor.mall.R;

public class DiscountTextView extends TextView {
    public int discountColor;
    public Paint paint = null;

    public DiscountTextView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with the theme's text view style, so all setup happens in the three-argument
        // constructor.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DiscountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiscountTextView);
        // Gray is used when the layout gives no discount_color.
        discountColor = array.getColor(R.styleable.DiscountTextView_discount_color, Color.GRAY);
        array.recycle();
        init();
    }

    public void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
