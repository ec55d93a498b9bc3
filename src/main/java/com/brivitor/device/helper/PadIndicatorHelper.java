/*
 * Shows a page indicator for a list of pad views and toggles the indicator's container from the
 * display mode. setPadIndicator works only in vertical orientation. There it picks a dot indicator
 * or a "current/total" text label, and sizes the dots so they share the screen width.
 * setPadIndicatorVisviable shows the container only for mode 1 in vertical orientation. Both
 * methods treat a null vertical flag as false.
 */
package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.basecomp.widget.XIndicator;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.R;

public class PadIndicatorHelper {
    private static final String TAG = "PadIndicatorHelper";

    /**
     * Only logs and returns when the indicator view or the model is null, or when currentPosition
     * is not below entityListSize. indicatoryll must contain views with the ids indicator and
     * indicator_tv.
     */
    public static void setPadIndicator(Context mContext, ViewGroup indicatoryll, PadDisplayModeEntity padDisplayModel, int entityListSize, int currentPosition) {
        XIndicator mIndicator = indicatoryll.findViewById(R.id.indicator);
        TextView indicator_tv = indicatoryll.findViewById(R.id.indicator_tv);
        if (mIndicator != null && padDisplayModel != null) {
            if (entityListSize <= currentPosition) {
                LoggerDebug.i(TAG, "设置了指示图2：" + entityListSize);
                return;
            }
            LoggerDebug.i(TAG, "设置了指示图3：" + entityListSize);
            // 竖屏才处理指示器
            if (padDisplayModel.getVertical() != null && padDisplayModel.getVertical()) {
                // More than three items switch to the text label; for example, position 4 of 6
                // items shows "5/6".
                if (entityListSize > 3) {
                    //需要显示数字指示器
                    mIndicator.setVisibility(View.GONE);
                    indicator_tv.setVisibility(View.VISIBLE);
                    indicator_tv.setText((currentPosition + 1) + "/" + entityListSize);
                } else {
                    //需要显示点点指示器
                    mIndicator.setVisibility(View.VISIBLE);
                    indicator_tv.setVisibility(View.GONE);
                    //重新设置一下指示图
                    if (mIndicator.getIndicatorCount() != entityListSize) {
                        LoggerDebug.i(TAG, "设置了指示图4");
                        mIndicator.setIndicatorCount(entityListSize);
                        int width = UIUtils.getScreenWidth(mContext);
                        int rightWidth = width - (entityListSize - 1) * UIUtils.dip2px(mContext, 2);
                        int itemW = rightWidth / entityListSize;
                        mIndicator.setIndicatorCount(entityListSize);
                        mIndicator.setIndicatorWidth(itemW);
                        mIndicator.setSelectedIndicatorWidth(itemW);
                    }
                    // An error from setting the selected index is logged and swallowed, so the
                    // visibility changes made above still stand.
                    try {
                        LoggerDebug.i(TAG, "设置了指示图5：" + currentPosition);
                        mIndicator.setIndicatorIndex(currentPosition);
                    } catch (Throwable throwable) {
                        LoggerDebug.i(TAG, "设置了指示图6：" + throwable);
                    }

                }
            } else {
                //不显示数量指示器
                mIndicator.setVisibility(View.GONE);
                indicator_tv.setVisibility(View.GONE);
            }
        } else {
            LoggerDebug.i(TAG, "设置了指示图1：" + entityListSize);
        }
    }

    /**
     * 横竖屏设置
     */
    public static void setPadIndicatorVisviable(ViewGroup indicatoryll, PadDisplayModeEntity padDisplayModel) {
        if (padDisplayModel != null) {
            int mode = padDisplayModel.getMode();
            boolean isVertical = padDisplayModel.getVertical() != null && padDisplayModel.getVertical();
            // Only mode 1 in vertical orientation shows the container; a null model leaves its
            // visibility unchanged.
            if (mode == 1) {
                if (isVertical) {
                    //竖屏
                    indicatoryll.setVisibility(View.VISIBLE);
                } else {
                    indicatoryll.setVisibility(View.GONE);
                }
            } else {
                // Skips the call when the container is already gone.
                if (indicatoryll.getVisibility() != View.GONE) {
                    indicatoryll.setVisibility(View.GONE);
                }
            }
        }
    }
}
