/*
 * Sizes and centres the pad display frame inside its parent, using dimensions from PadLayoutUtil
 * and the screen width.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.util.PadLayoutUtil;

/**
 * 设备FrameLayout
 */

public class PadFragmentLayout extends FrameLayout {

    public PadFragmentLayout(Context context) {
        super(context);
    }

    public PadFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private Activity activity;

    /**
     * 重新对PadFragmentLayout进行设置宽高
     * @param rootView
     * @param isInit
     */
    public void resetSize(Activity rootView,boolean isInit) {
        if (rootView==null) {
            return;
        }
        // The activity is stored whenever it is non-null, even if the resizing below fails.
        activity=rootView;
        try {

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            //设置设备居中
            lp.gravity = Gravity.CENTER;

            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(rootView);

            int screenWidth = UIUtils.getScreenWidth(getContext());
            int left = (screenWidth - padLayoutParams[0]) / 2;//排除两边多余的宽度，最中间的就属于pad窗口

            if (isInit) {
                lp.topMargin=padLayoutParams[2];//顶部距离
            }
            lp.leftMargin=left;
            lp.rightMargin=left;

            lp.height= padLayoutParams[1]- UIUtils.dip2px(getContext(), 24);

            setLayoutParams(lp);
        }catch (Throwable e){
            LoggerDebug.e(e.toString());
            LayoutParams lp = (LayoutParams) getLayoutParams();
            //设置设备居中
            lp.gravity = Gravity.CENTER;

            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(rootView);

            int screenWidth = UIUtils.getScreenWidth(getContext());
            int left = (screenWidth - padLayoutParams[0]) / 2;//排除两边多余的宽度，最中间的就属于pad窗口

            if (isInit) {
                lp.topMargin=padLayoutParams[2];//顶部距离
            }
            lp.leftMargin=left;
            lp.rightMargin=left;

            lp.height= padLayoutParams[1]- UIUtils.dip2px(getContext(), 24);

            setLayoutParams(lp);
        }


    }

}
