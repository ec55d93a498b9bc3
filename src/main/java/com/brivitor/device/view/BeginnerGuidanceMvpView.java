/*
 * Callback contract for a view that is told whether user info and IDC info loads succeeded or
 * failed, when gift info arrives, and when receiving succeeds.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.BeginnerGuidanceGiftBean;
import com.brivitor.device.bean.BeginnerGuidanceIdcInfoBean;

import java.util.List;

public interface BeginnerGuidanceMvpView extends BaseView {
    void getUserInfoDataSuccess();

    void getUserInfoDataFail();

    void beginnerGuidanceReceiveSuccess();

    void getBeginnerGuidanceSuccess(BeginnerGuidanceGiftBean.GiftInfoBean giftInfoBean);

    void getIdcInfoFail();

    void getIdcInfoSuccess(List<BeginnerGuidanceIdcInfoBean.IdcInfoBean> infoBeans);
}
