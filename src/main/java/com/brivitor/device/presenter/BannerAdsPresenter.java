package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BannerAdsView;

/**
 * Contract of BannerAdsPresenterImpl: each call reports its outcome through BannerAdsView.
 */
public abstract class BannerAdsPresenter extends BasePresenter<BannerAdsView> {
    public abstract void getBannerAdsData(Context context);
}
