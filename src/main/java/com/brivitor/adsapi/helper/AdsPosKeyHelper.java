/*
 * Chooses the position key for each placement by asking ChannelManager whether the app is on the
 * Google Play channel, and checks incoming keys against those choices. Every check recomputes the
 * key when called, so it always follows the current channel.
 */
package com.brivitor.adsapi.helper;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.adsapi.constant.AdsConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 广告位占位帮助类
 */

public class AdsPosKeyHelper {
    public static String getFreeTrialPadScreenPosKey() {
        return ChannelManager.getInstance().isGooglePlay() ? AdsConstant.ADS_REWARD_ON_PAD_SCREEN_TYPE_GOOGLE : AdsConstant.ADS_REWARD_ON_PAD_SCREEN_TYPE_OFFICIALSITE;
    }

    public static boolean isFreeTrialPadScreenPosKey(String posKey) {
        // Calls equals on the argument, so a null posKey throws NullPointerException; the same
        // holds for the other single-key checks.
        return posKey.equals(getFreeTrialPadScreenPosKey());
    }

    public static String getPaidPadScreenPosKey() {
        return ChannelManager.getInstance().isGooglePlay() ? AdsConstant.ADS_REWARD_ON_VIP_PAD_SCREEN_POS_KEY_GOOGLE : AdsConstant.ADS_REWARD_ON_VIP_PAD_SCREEN_POS_KEY_OFFICIALSITE;
    }

    public static boolean isPaidPadScreenPosKey(String posKey) {
        return posKey.equals(getPaidPadScreenPosKey());
    }


    /**
     * 获取试玩机和付费机的屏幕广告占位key
     * @return
     */
    public static List<String> getPadScreenPosKey(){
        // The order is free-trial first, then paid: on Google Play the list is "4","7", otherwise
        // "3","8".
        List<String> posKeys=new ArrayList<>();
        posKeys.add(getFreeTrialPadScreenPosKey());
        posKeys.add(getPaidPadScreenPosKey());
        return posKeys;
    }
    public static boolean isPadScreenPosKey(String key){
        // ArrayList.contains compares with equals, so a null key returns false here instead of
        // throwing.
        return getPadScreenPosKey().contains(key);
    }

    /**
     * 申请试玩机
     * @return
     */
    public static String getApplyFreeTrialPosKey() {
        return ChannelManager.getInstance().isGooglePlay() ? AdsConstant.ADS_REWARD_ON_FREE_TRIAL_POSK_GOOGLE : AdsConstant.ADS_REWARD_ON_FREE_TRIAL_POSK_GOOGLEOFFICIALSITE;
    }
    public static boolean isApplyFreeTrialPosKey(String posKey) {
        return posKey.equals(getApplyFreeTrialPosKey());
    }

}
