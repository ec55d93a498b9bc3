package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.BannerAdsBean;

/**
 * Callbacks of BannerAdsPresenter to its screen.
 */
public interface BannerAdsView extends BaseView {
    void bannerAdsDataFail(int resultCode, String resultMessage);

    void bannerAdsDataSuccess(BannerAdsBean data);
}
