/*
 * A LinearLayout that spaces its second child, the icon, in proportion to the screen size.
 * onFinishInflate picks the icon. adjustMargins then sets its left and right margins when
 * horizontal, or its top and bottom margins when vertical. adjustMargins must run after inflation,
 * and only when operatorIcon was assigned.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AutoFloatOperatorLayout extends LinearLayout {
    public ImageView operatorIcon;

    public interface FloatListener {
    }

    public AutoFloatOperatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFloatOperatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(FloatListener listener) {

    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;

    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;

    }


    /**
     * 调整间距
     *
     * @param deviceTxt
     * @param isH
     */
    public void adjustMargins(int deviceTxt, boolean isH) {
        LayoutParams layoutParams = (LayoutParams) operatorIcon.getLayoutParams();
        // Margins never drop below 4 px, and deviceTxt values other than 1, 2 or 3 keep the 12 px
        // default.
        int tempMargin = 4;
        int margin = 12;
        if (isH) {
            //水平
            if (deviceTxt == 3) {
                // For example, a width of 1080 gives 151.2, which is truncated to 151.
                margin = (int) (getScreenWidth(getContext()) * 0.14);
            } else if (deviceTxt == 2) {
                margin = (int) (getScreenWidth(getContext()) * 0.09);
            } else if (deviceTxt == 1) {
                margin = (int) (getScreenWidth(getContext()) * 0.034);
            }
            // For example, a width of 100 with deviceTxt 1 gives 3.4, truncated to 3 and then
            // raised to 4.
            margin = margin < tempMargin ? tempMargin : margin;
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        } else {
            //垂直
            if (deviceTxt == 3) {
                // In the vertical case, value 3 scales by screen height, while values 2 and 1
                // scale by screen width.
                margin = (int) (getScreenHeight(getContext()) * 0.08);
            } else if (deviceTxt == 2) {
                margin = (int) (getScreenWidth(getContext()) * 0.0666);
            } else if (deviceTxt == 1) {
                margin = (int) (getScreenWidth(getContext()) * 0.0125);
            }
            margin = margin < tempMargin ? tempMargin : margin;
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
        }
        operatorIcon.setLayoutParams(layoutParams);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            // Index 1 is the second child, and operatorIcon stays null when there are fewer than
            // two children.
            operatorIcon = (ImageView) getChildAt(1);
        } else {
            new IllegalArgumentException("必须包含至少2个子view");
        }
    }
}
