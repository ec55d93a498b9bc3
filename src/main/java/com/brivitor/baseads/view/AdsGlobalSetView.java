/*
 * Callback contract for a view that receives the global ads settings, or an error code and
 * message.
 */
package com.brivitor.baseads.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

public interface AdsGlobalSetView extends BaseView {
    void getAdsGlobalSettingSuccessed(SapphireGlobalSetBean bean);

    void getAdsGlobalSettingFail(int code, String message);
}
