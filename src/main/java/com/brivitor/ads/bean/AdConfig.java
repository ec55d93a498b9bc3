/*
 * Static ad-policy helpers shared across the app. The currently loaded platform record lives in
 * mAdPlatformInfo. The checks decide whether an ad type is banned, whether the daily view cap is
 * reached and whether the minimum gap between views has passed. Checks that take an
 * AdsConfigEntity read only that entity, while the others read the shared record and treat a
 * missing record as disabled or false. setWatchTime updates the shared record after a view.
 */
package com.brivitor.ads.bean;

import android.os.SystemClock;
import android.text.TextUtils;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.List;

public class AdConfig {


    public static AdPlatformInfo mAdPlatformInfo;
    /**
     * 记录上次观看广告的时间
     */
    public static long lastPlayTime = 0;
    /**
     * Uptime stamp from SystemClock.elapsedRealtime, so changes to the wall clock do not affect
     * it, unlike lastPlayTime.
     */
    public static long lastElapsedTime = 0;


    public static int watchTime = 0;


    public static void setLastElapsedTime() {
        lastElapsedTime = SystemClock.elapsedRealtime();
    }

    public static String getTitle() {
        return mAdPlatformInfo == null ? "" : TextUtils.isEmpty(mAdPlatformInfo.getTitle()) ? "" : mAdPlatformInfo.getTitle();


    }

    //关于最大观看次数的判断
    public static boolean outMaxWatchV2(AdsConfigEntity adsConfigEntity) {
        //每日最大观看次数配置不为空，且需要管控
        if (adsConfigEntity != null
                && adsConfigEntity.getViewMaxCntPerDay() >= 0) {

            // A negative cap means no daily limit and ends in false below. Otherwise, for example,
            // a cap of 3 with 3 views already counted returns true.
            int viewMaxCntPerDayResult = adsConfigEntity.getViewMaxCntPerDay();

            int viewCntResult = adsConfigEntity.getUserViewCnt();

            return viewCntResult >= viewMaxCntPerDayResult;
        }

        return false;
    }

    public static boolean isDisableAd(String adsType) {
        // With no record loaded, every ad type counts as banned until one is set.
        if (mAdPlatformInfo == null) {
            return true;
        }
        List<String> banAdList = mAdPlatformInfo.getBanPadClassify();
        if (banAdList == null || banAdList.size() == 0)
            return false;
        return banAdList.contains(adsType);
    }

    public static boolean isDisableAd(List<String> banAdList, String adsType) {
        if (banAdList == null || banAdList.size() == 0)
            return false;
        for (String ad : banAdList) {
            // Spaces are removed from each entry before an exact match, so "reward " in the list
            // matches "reward".
            ad = ad.replaceAll(" ", "");
            if (ad.equals(adsType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean inViewInterval(AdsConfigEntity result) {
        if (result != null
                && result.getViewInterval() >= 0) {

            // The interval is in minutes, e.g. 5 gives 300000 ms. A view 120000 ms ago is still
            // inside it, so the method returns true.
            long threshold = result.getViewInterval() * 60 * 1000;

            long userLastViewTimeResult = result.getUserLastViewTime();

            long currentTime = System.currentTimeMillis();
            // 为true表示仍在观看间隔内
            return currentTime - userLastViewTimeResult < threshold;
        }
        return false;
    }

    public static void setWatchTime() {

        if (mAdPlatformInfo == null) {
            return;
        }
        lastPlayTime = System.currentTimeMillis();
        Integer userViewCnt = mAdPlatformInfo.getUserViewCnt();
        mAdPlatformInfo.setUserViewCnt(userViewCnt == null ? 1 : userViewCnt + 1);
    }

    public static boolean isDisableExpDevices() {
        return isDisableAd("2");
    }

    public static boolean isGoogle(String adsType) {
        return TextUtils.equals("google", adsType);
    }

    public static boolean isUnity(String adsType) {
        return TextUtils.equals("unity", adsType);
    }

    public static boolean isPangle(String adsType) {
        return TextUtils.equals("pangle", adsType);
    }

    public static boolean isGoogle() {
        return mAdPlatformInfo == null ? false:TextUtils.equals("google", mAdPlatformInfo.getAdvertisePlatform());
    }

    public static boolean isUnity() {
        return mAdPlatformInfo == null ? false:TextUtils.equals("unity", mAdPlatformInfo.getAdvertisePlatform());
    }

    public static boolean isPangle() {
        return mAdPlatformInfo == null ? false:TextUtils.equals("pangle", mAdPlatformInfo.getAdvertisePlatform());
    }


}
