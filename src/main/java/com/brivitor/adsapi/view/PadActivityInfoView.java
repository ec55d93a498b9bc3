/*
 * Callback surface for PadActivityInfoPresenter results: success is split by bean type across two
 * onPadActivityConfig overloads, and failure goes to one shared method.
 */
package com.brivitor.adsapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;

public interface PadActivityInfoView extends BaseView {

    void onPadActivityConfig(PadAdsConfigBean padAdsConfigBean);

    void onPadActivityConfigFail(int resultCode, String message);

    void onPadActivityConfig(AdsConfigBean adsConfigBean);
}
