/*
 * Picks which index in a device list should be shown after the list changes, and stores the last
 * shown device code and a per-user list size through SPCacheManager. One computerPostion overload
 * compares an old and a current list by size and pad code. The other compares the current list
 * with a size cached under a user-scoped key. Both fall back to the code kept under
 * "last_show_pad", which saveLastShowPad writes and getLastPad reads.
 */
package com.brivitor.deviceapi.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

/**
 * 用于设备的位置返回
 */

public class DevicePostionHelper {
    /**
     * Default that getOldPadSize returns when nothing is stored for the user, so a first run
     * counts as having zero old devices.
     */
    public static final int OLD_PAD_SIZE = 0;

    public DevicePostionHelper() {

    }

    /**
     * 计算出设备展示的位置
     *
     * @param oldDeviceList     旧设备列表
     * @param currentDeviceList 变化后的设备列表
     * @return
     */
    public static int computerPostion(Context context, List<PadEntity> oldDeviceList, List<PadEntity> currentDeviceList) {
        //设备列表对比
        if (oldDeviceList.size() < currentDeviceList.size()) {
            //设备增加
            LoggUtils.i("pad_postion_log", "设备数量增加");
            // Growth case. An empty old list skips the inner loop, so the first current entry with
            // a code is returned, or 0. An old
            // entry with an empty code returns the current index at once. A current entry with an
            // empty code never triggers a return.
            String preOld = "";
            for (int size = 0; size < currentDeviceList.size(); size++) {
                //备份设备
                PadEntity backPad = currentDeviceList.get(size);
                // Set when any old entry's code equals this current entry's code. For example, old
                // [A,B] and current [A,B,C]: A and B are found, C is not, so 2 is returned.
                boolean found = false;
                //old列表
                for (int oldSize = 0; oldSize < oldDeviceList.size(); oldSize++) {
                    // preOld is overwritten for each old entry and its value after the loop is not
                    // read.
                    preOld = oldDeviceList.get(oldSize).getPadCode();
                    String newBack = backPad.getPadCode();
                    if (StringUtil.isEmpty(preOld)) {
                        return size;
                    }
                    if (!StringUtil.isEmpty(newBack)) {
                        if (newBack.equals(preOld)) {
                            found = true;
                        }
                    }
                }
                if (!found && !StringUtil.isEmpty(backPad.getPadCode())) {
                    return size;
                }
            }
        } else if (oldDeviceList.size() == currentDeviceList.size()) {
            //设备数量未发生变化，直接显示上次位置
            LoggUtils.i("pad_postion_log", "设备数量不变");
            // Two empty lists return 0 here, since the size - 1 fallback below would give -1.
            if (currentDeviceList.size() == 0) {
                return 0;
            }
            String lastPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
            if (StringUtil.isEmpty(lastPadCode)) {
                // With no saved code, the last index is shown. For example, with 4 devices this
                // returns 3.
                return currentDeviceList.size() - 1;
            }
            // searchIndex gives 0 when the saved code is not in the list.
            return searchIndex(lastPadCode, currentDeviceList);
        } else if (oldDeviceList.size() > currentDeviceList.size()) {
            //设备数量减少
            LoggUtils.i("pad_postion_log", "设备数量减少");
            // An empty current list in the shrink case falls through to the final return 0.
            if (currentDeviceList.size() > 0) {
                //获取最后展示的设备code
                String lastPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
                if (StringUtil.isEmpty(lastPadCode)) {
                    return 0;
                }
                return searchIndex(lastPadCode, currentDeviceList);
            }
        }
        // Also reached when the growth loop finds no current entry with a new, non-empty code.
        return 0;
    }

    /**
     * 计算下标位置
     *
     * @param lastPadCode
     * @param currentDeviceList
     * @return
     */
    private static int searchIndex(String lastPadCode, List<PadEntity> currentDeviceList) {
        // Linear scan returning the first match, so duplicate codes resolve to the lowest index. A
        // missing code yields 0, the same as a match at index 0.
        for (int size = 0; size < currentDeviceList.size(); size++) {
            if (lastPadCode.equals(currentDeviceList.get(size).getPadCode())) {
                return size;
            }
        }
        return 0;
    }

    /**
     * 计算展示的设备位置
     *
     * @param context
     * @return
     */
    public static int computerPostion(Context context, List<PadEntity> padsEntities) {
        //最后展示的设备Code
        String lastShowPadCode = SPCacheManager.getInstance().get("last_show_pad", "");
        //后台获取的设备列表的大小
        int padSize = padsEntities.size();
        //本地缓存的设备原有列表的大小
        int oldPadSize = getOldPadSize(context);
        // All three branches run the same search: the first index whose code equals the saved
        // code, or else the last index when no code is saved. For example, saved "B" and list
        // [A,B,C] give 1. Saved "" and 3 devices give 2.
        if (getOldPadSize(context) < padSize) {
            //设备数量增加
            LoggUtils.i("PadFragment_log", "设备数量增加");
            for (int outSize = 0; outSize < padsEntities.size(); outSize++) {
                //备份设备
                String backPad = padsEntities.get(outSize).getPadCode();
                if (!StringUtil.isEmpty(backPad)) {
                    if (lastShowPadCode.equals(backPad)) {
                        return outSize;
                    }
                }
            }
            //如果本地缓存的lastShowPadCode为空，则直接滚动到最后的
            if (StringUtil.isEmpty(lastShowPadCode) && padsEntities.size() > 0) {
                return padsEntities.size() - 1;
            }
        } else if (oldPadSize == padSize) {
            //设备数量未发生变化，直接显示上次位置
            LoggUtils.i("PadFragment_log", "设备数量不变");
            for (int outSize = 0; outSize < padsEntities.size(); outSize++) {
                //备份设备
                String backPad = padsEntities.get(outSize).getPadCode();
                if (!StringUtil.isEmpty(backPad)) {
                    if (lastShowPadCode.equals(backPad)) {
                        return outSize;
                    }
                }
            }
            //如果本地缓存的lastShowPadCode为空，则直接滚动到最后的
            if (StringUtil.isEmpty(lastShowPadCode) && padsEntities.size() > 0) {
                return padsEntities.size() - 1;
            }
        } else {
            //设备数量减少
            LoggUtils.i("PadFragment_log", "设备数量减少");
            for (int outSize = 0; outSize < padsEntities.size(); outSize++) {
                //备份设备
                String backPad = padsEntities.get(outSize).getPadCode();
                if (!StringUtil.isEmpty(backPad)) {
                    if (lastShowPadCode.equals(backPad)) {
                        return outSize;
                    }
                }
            }
            //如果本地缓存的lastShowPadCode为空，则直接滚动到最后的
            if (StringUtil.isEmpty(lastShowPadCode) && padsEntities.size() > 0) {
                return padsEntities.size() - 1;
            }
        }
        // Reached only when no branch returned. That happens when the list is empty, or when a
        // non-empty saved code is absent from the list. Only then is the new size cached for the
        // next comparison.
        saveOldPadSize(context, padsEntities.size());
        return 0;
    }

    /**
     * 保存旧的设备列表大小
     *
     * @param context
     */
    public static void saveOldPadSize(Context context, int padListSize) {
        String userId = UserCacheManager.getInstance().getUserId();
        // The key joins "padListSize" with the current user id, so each user keeps a separate
        // count. getOldPadSize reads the same key.
        SPCacheManager.getInstance().putInt("padListSize" + userId, padListSize);
    }

    /**
     * 获取旧的设备列表大小
     *
     * @param context
     * @return
     */
    public static int getOldPadSize(Context context) {
        String userId = UserCacheManager.getInstance().getUserId();
        return SPCacheManager.getInstance().getInt("padListSize" + userId, OLD_PAD_SIZE);
    }

    /**
     * 保存即将要展示的Pad
     *
     * @param padBean
     */
    public static void saveLastShowPad(Context context, PadEntity padBean) {
        // A null entity stores an empty string, which the computerPostion methods treat as no
        // saved device.
        if (padBean != null) {
            LoggUtils.i("pad_postion_log", "保存的设备:" + padBean.getPadCode());
            SPCacheManager.getInstance().putString("last_show_pad", padBean.getPadCode());
        } else {
            LoggUtils.i("pad_postion_log", "保存的设备:null");
            SPCacheManager.getInstance().putString("last_show_pad", "");
        }
    }

    /**
     * 保存即将要展示的Pad Code
     *
     * @param padCode
     */
    public static void saveLastShowPad(Context context, String padCode) {
        // A null or empty code is normalised to an empty string before it is stored.
        if (!StringUtil.isEmpty(padCode)) {
            LoggUtils.i("PadFragment_log", "保存的设备:" + padCode);
            SPCacheManager.getInstance().putString("last_show_pad", padCode);
        } else {
            LoggUtils.i("PadFragment_log", "保存的设备:null");
            SPCacheManager.getInstance().putString("last_show_pad", "");
        }
    }

    /**
     * 获取上次展示的Pad的code
     *
     * @return
     */
    public static String getLastPad() {
        // Returns an empty string when no device has been saved.
        return SPCacheManager.getInstance().get("last_show_pad", "");
    }

}
