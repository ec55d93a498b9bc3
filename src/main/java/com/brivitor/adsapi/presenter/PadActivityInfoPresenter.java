/*
 * Declares the presenter contract for two requests, an activity configuration and an ad platform
 * configuration, with both results reported back through a PadActivityInfoView.
 */
package com.brivitor.adsapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.adsapi.view.PadActivityInfoView;

public abstract class PadActivityInfoPresenter extends BasePresenter<PadActivityInfoView> {
    /**
     * 请求云机活动信息
     */
    public abstract void getActivityInfo(Context context);

    /**
     * 获取广告平台配置信息
     * @param adPlatform 广告平台类型
     */
    public abstract void getAdPlatformInfo(String adPlatform);
}
