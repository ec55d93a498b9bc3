/*
 * Works out the pixel width and height for pad preview views from the display mode. setPadSize
 * returns three slots: width, height, and a third slot that is always zero. Grid modes split the
 * screen width across the model's columns. Mode 1 hands off to setMarginPadSize, which sizes a
 * single view from the pad layout height or the screen width. Vertical orientation makes the views
 * taller than wide, otherwise they are wider than tall.
 */
package com.brivitor.device.helper;

import android.app.Activity;

import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.util.PadLayoutUtil;

public class PadSizeComputerHelper {
    private static final String TAG = "PadSizeComputerHelper";

    //获取重新设置的宽高
    public int[] setPadSize(Activity mActivity, PadDisplayModeEntity padDisplayModel, int pos, int entityListSize) {
        int[] size = new int[3];
        //获取的是px值
        int width = UIUtils.getScreenWidth(mActivity);
        int mode = padDisplayModel.getMode();
        int column = padDisplayModel.getColumns();
        boolean isVertical = padDisplayModel.getVertical() != null && padDisplayModel.getVertical();
        int dip32 = UIUtils.dip2px(mActivity, 16);
        int rightWidth = 0;
        // The reserved width is a 16dp outer margin plus an 8dp gap between each pair of columns.
        // At density 3 with 3 columns, that is 48 + 2 * 24 = 96px.
        if (column > 1) {
            int dip2px = UIUtils.dip2px(mActivity, 8);
            rightWidth = dip32 + (column - 1) * dip2px;
        } else {
            rightWidth = width;
        }
        LoggUtils.i(TAG, "模式: " + mode + " isVertical:" + isVertical);
        if (mode == 2) {
            LoggerDebug.i(TAG, "四宫格");
            // Continuing that example on a 1080px screen, the width is (1080 - 96) / 3 = 328px.
            // The height is 583px when vertical (328 * 1.778) or 184px when horizontal (328 *
            // 0.563, truncated).
            int preViewW = (width - rightWidth) / column;
            int previewH = (int) (isVertical ? preViewW * 1.778 : preViewW * 0.563);
            size[0] = preViewW;
            size[1] = previewH;
            size[2] = 0;
            LoggUtils.i(TAG, "设置的宽高：" + preViewW + "   " + previewH);
        } else if (mode == 3) {
            //九宫格模式一
            LoggerDebug.i(TAG, "九宫格");
            int preViewW = (width - rightWidth) / column;
            int previewH = (int) (isVertical ? preViewW * 1.778 : preViewW * 0.563);
            size[0] = preViewW;
            size[1] = previewH;
            size[2] = 0;
            LoggUtils.i(TAG, "设置的宽高：" + preViewW + "   " + previewH);
        } else if (mode == 1) {
            //边距
            size = setMarginPadSize(mActivity, pos, false, isVertical, entityListSize);
        } else if (mode != 4) {
            int preViewW = (width - rightWidth) / column;
            int previewH = (int) (isVertical ? preViewW * 1.778 : preViewW * 0.563);
            size[0] = preViewW;
            size[1] = previewH;
            size[2] = 0;
        }

        return size;
    }

    //处理边距模式下的窗口大小
    public int[] setMarginPadSize(Activity activity, int pos, boolean isRealH, boolean isVeritical, int entityListSize) {
        int[] realHeights = new int[3];

        if (activity == null) {
            return realHeights;
        }
        LoggerDebug.i(TAG, "重新设置position：" + pos + " isVertical:" + isVeritical);

        try {
            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            int width1 = UIUtils.getScreenWidth(activity);
            // Vertical: the height is the pad layout height minus 50dp, and the width is that
            // height times 0.563. A 2000px layout height at density 3 gives 1850px tall and 1041px
            // wide.
            if (isVeritical) {
                //垂直
                int padViewheightT = 0;
                int padHeight = padLayoutParams[1];
                int heightNoStatus = padHeight - UIUtils.dip2px(activity, 50);
                padViewheightT = heightNoStatus;
                int padViewWidthT = (int) (padViewheightT * 0.563);

                realHeights[0] = padViewWidthT;
                realHeights[1] = padViewheightT;
                //根据屏幕宽度计算一下左侧的外边距
                int marginLeft = (width1 - padViewWidthT) / 2;
                if (pos == 0 && entityListSize == 4) {
                    LoggerDebug.i(TAG, "居然设置了第一个啊啊啊啊");
                }

            } else {

                // Horizontal: the width is the screen width minus 28dp, and the height is that
                // width times 0.563. A 1080px screen at density 3 gives 996px wide and 560px tall.
                int padViewWidthL = width1 - UIUtils.dip2px(activity, 28);
                int padViewHeightL = (int) (padViewWidthL * 0.563);
                realHeights[0] = padViewWidthL;
                realHeights[1] = padViewHeightL;
            }
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }

        return realHeights;
    }
}
