/*
 * Static helpers over PadEntity lists matched by pad code. isSamePads compares two lists position
 * by position. padScreenDataMerge appends the entities unwrapped from database rows to a list it
 * is given. newOldPadDataMerge copies cached screen data from old entities to new ones with the
 * same code. newPadDataHandle returns its argument unchanged.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;

import java.util.ArrayList;
import java.util.List;

public class PadDataCompareHelper {

    /**
     * Either list being null throws; lists of different sizes are not the same.
     */
    public static boolean isSamePads(List<PadEntity> oldPads, List<PadEntity> newPads) {
        if (oldPads.size() != newPads.size()) {
            return false;
        }

        for (int i = 0; i < oldPads.size(); i++) {
            PadEntity oldPadEntity = oldPads.get(i);
            PadEntity newPadEntity = newPads.get(i);
            String newPadCode = newPadEntity.getPadCode();
            // A position where either code is empty is skipped, so [A, ""] and [A, B] count as the
            // same.
            if (!StringUtil.isEmpty(oldPadEntity.getPadCode()) && !StringUtil.isEmpty(newPadCode)) {
                LoggerDebug.i("判断的设备：：：" + oldPadEntity.getPadCode() + "   " + newPadEntity.getPadCode());
                if (!oldPadEntity.getPadCode().equals(newPadEntity.getPadCode())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 将数据库的数据转换为PadEntity
     */
    public static List<PadEntity> padScreenDataMerge(List<PadWithScreenEntity> padWithScreenEntities, List<PadEntity> pads) {
        // A null pads list yields a new empty list, and the database rows are ignored.
        if (pads == null) {
            return new ArrayList<>();
        }
        for (PadWithScreenEntity padWithScreenEntity : padWithScreenEntities) {
            PadEntity padEntity = padWithScreenEntity.getPadEntity();
            if (padEntity != null) {
                // Changes the caller's list in place and skips rows with no entity; calling it
                // twice with the same rows adds duplicates.
                pads.add(padEntity);
            }
        }

        return pads;
    }

    /**
     * 将新旧数据进行合并 model bitmap
     */
    public static List<PadEntity> newOldPadDataMerge(List<PadEntity> olds, List<PadEntity> news, boolean isRvMode) {

        // Nested scan costing new size times old size. Example: old [A with screen X] and new [B,
        // A] give the new A screen X, while B keeps its own data.
        for (int i = 0; i < news.size(); i++) {
            PadEntity newPadEntity = news.get(i);

            for (int j = 0; j < olds.size(); j++) {
                try {
                    PadEntity oldPadEntity = olds.get(j);
                    if (newPadEntity == null || oldPadEntity == null) {
                        continue;
                    }
                    String newPadCode = newPadEntity.getPadCode();
                    String oldPadCode = oldPadEntity.getPadCode();
                    if (StringUtil.isEmpty(newPadCode) || StringUtil.isEmpty(oldPadCode)) {
                        continue;
                    }
                    boolean isSameCode = newPadCode.equals(oldPadCode);
                    if (!isSameCode) {
                        continue;
                    }
                    // Screen bytes are always carried over; the bitmap is copied only in RV mode.
                    newPadEntity.setScreenByte(oldPadEntity.getScreenByte());
                    if (isRvMode) {
                        newPadEntity.setBitmap(oldPadEntity.getBitmap());
                    }
                    // Stops at the first old entity with a matching code, so later duplicates in
                    // olds are ignored.
                    break;
                } catch (Throwable e) {
                    // An exception is logged, and the scan moves on to the next old entity rather
                    // than aborting the merge.
                    LoggerDebug.e(e.toString());
                }
            }

        }
        // Returns the same news list, now changed in place.
        return news;
    }

    public static List<PadEntity> newPadDataHandle(List<PadEntity> newPads) {

        return newPads;

    }
}
