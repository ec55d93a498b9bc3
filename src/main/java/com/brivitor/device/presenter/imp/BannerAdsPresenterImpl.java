/*
 * Fetches banner ads from DataManager and relays the outcome to a BannerAdsView: a non-null bean
 * goes to bannerAdsDataSuccess, while both error paths go to bannerAdsDataFail with their code and
 * message.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.presenter.BannerAdsPresenter;
import com.brivitor.device.view.BannerAdsView;

/**
 * @描述 banner业务实现类
 */
public class BannerAdsPresenterImpl extends BannerAdsPresenter {

    private BannerAdsView mBannerAdsView;

    /**
     * The constructor view is only a fallback; when a view is attached, getView() replaces it at
     * the start of each request.
     */
    public BannerAdsPresenterImpl(BannerAdsView view) {
        this.mBannerAdsView = view;
    }

    @Override
    public void getBannerAdsData(Context context) {
        if (getView() != null) {
            mBannerAdsView = getView();
        }
        DataManager.INSTANCE.getBannerAdsData()
                .subscribeWith(new BaseCommonRequestResult<BannerAdsBean>(context, BannerAdsBean.class, false) {

                    @Override
                    public void onSuccess(BannerAdsBean mBannerAdsBean) {
                        if (mBannerAdsView != null) {
                            // A null bean on success is dropped silently, so the view gets neither
                            // a success nor a failure call.
                            if (mBannerAdsBean != null) {
                                mBannerAdsView.bannerAdsDataSuccess(mBannerAdsBean);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (mBannerAdsView != null) {
                            mBannerAdsView.bannerAdsDataFail(errorCode, msg);
                        }
                    }

                    // Handled exactly like onError, so the view can tell the two failure kinds
                    // apart only by the code and message.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (mBannerAdsView != null) {
                            mBannerAdsView.bannerAdsDataFail(code, msg);
                        }
                    }
                });
    }
}
