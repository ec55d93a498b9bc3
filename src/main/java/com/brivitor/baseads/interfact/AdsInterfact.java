/*
 * Contract that an ad player implements: it is initialised with an activity, a request bean and an
 * AdsListener, optionally with a needGPS flag, and then loads, plays and is recycled.
 */
package com.brivitor.baseads.interfact;

import android.app.Activity;

import com.brivitor.ads.bean.AdsRequestBean;

/**
 * 广告播放需要依赖的接口
 *
 */
public interface AdsInterfact {

    void init(Activity activity, AdsRequestBean adsRequestBean,AdsListener adsListener);

    void init(Activity activity, AdsRequestBean adsRequestBean,AdsListener adsListener,boolean needGPS);

    void play();

    void recycle();

    void onLoadAdsResourec();

    boolean isRead();
}
