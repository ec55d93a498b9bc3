/*
 * Stores fields of the server's global ad settings as strings in SPCacheManager and reads them
 * back as flags or raw values. initAdsGlobalSetting writes five keys from the result info, and
 * initFail blanks three of them. The is* getters treat only the exact string "1" as enabled, so an
 * empty, missing or any other value reads as false.
 */
package com.brivitor.baseads.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

public class AdsSettingHelper {

    public static void initAdsGlobalSetting(Context context, SapphireGlobalSetBean sapphireGlobalSetBean) {
        LoggUtils.i("ads_log", "开始初始化");
        SapphireGlobalSetBean.ResultInfoBean resultInfo = sapphireGlobalSetBean.getResultInfo();
        // With no result info nothing is written, so values cached by an earlier call stay in
        // effect.
        if (resultInfo != null) {
            initAdsId(context, resultInfo.getAdvertiseId());
            initAdsShow(context, resultInfo.getAdvertiseShow());
            initFreePadAdsPermission(context, resultInfo.getWatchSwitch());
            initRewardTip(context, resultInfo.getRewardSwitch());
            initRewardNumPer(context, resultInfo.getRewardNum());
        }
    }

    private static void initRewardTip(Context context, String rewardSwitch) {
        SPCacheManager.getInstance().putString("reward_tip", rewardSwitch);
    }

    public static boolean isShowRewardResultTip(Context context) {
        String rewardSwitch = SPCacheManager.getInstance().get("reward_tip", "");
        if (StringUtil.isEmpty(rewardSwitch)) {
            return false;
        } else {
            // For example, a stored "1" returns true, while "0", "true" or the empty default
            // returns false.
            if ("1".equals(rewardSwitch)) {
                return true;
            } else {
                return false;
            }
        }
    }


    private static void initFreePadAdsPermission(Context context, String watchSwitch) {
        SPCacheManager.getInstance().putString("not_vip_ads_watch", watchSwitch);
    }

    public static boolean isWatchNotVip(Context context) {
        String watchSwitch = SPCacheManager.getInstance().get("not_vip_ads_watch", "");
        if (StringUtil.isEmpty(watchSwitch)) {
            return false;
        } else {
            if ("1".equals(watchSwitch)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static void initAdsShow(Context context, String adsShow) {
        SPCacheManager.getInstance().putString("ads_is_show", adsShow);
    }

    public static boolean isShowAds(Context context) {
        String adsShow = SPCacheManager.getInstance().get("ads_is_show", "");
        if (StringUtil.isEmpty(adsShow)) {
            return false;
        } else {
            if ("1".equals(adsShow)) {
                return true;
            } else {
                return false;
            }
        }
    }


    private static void initAdsId(Context context, String unity_game_id) {
        LoggUtils.i("ads_log", "初始化ads_id:" + unity_game_id);
        SPCacheManager.getInstance().putString("ads_id", unity_game_id);
    }

    /**
     * Only ads_id, ads_is_show and reward_num are cleared. reward_tip and not_vip_ads_watch keep
     * whatever was stored last, so isShowRewardResultTip and isWatchNotVip can still return true
     * after a failed fetch.
     */
    public static void initFail(Context context) {
        initAdsId(context, "");
        initAdsShow(context, "");
        initRewardNumPer(context, "");
    }

    public static String getAdsId(Context context) {
        // Returns the empty string both when the id was never stored and after initFail.
        return SPCacheManager.getInstance().get("ads_id", "");
    }

    public static void initRewardNumPer(Context context, String rewardNumPer) {
        SPCacheManager.getInstance().putString("reward_num", rewardNumPer);
    }

    /**
     * Returned as a raw string, so any parsing is left to the caller; the empty string means it
     * was never set or was reset by initFail.
     */
    public static String getRewardNumPer(Context context) {
        return SPCacheManager.getInstance().get("reward_num", "");
    }
}
