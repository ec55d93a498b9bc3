/*
 * Abstract presenter contract for the beginner guidance screen, bound to a
 * BeginnerGuidanceMvpView; implementations load gift, IDC and user data and claim the beginner
 * gift.
 */
package com.brivitor.device.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BeginnerGuidanceMvpView;

public abstract class BeginnerGuidancePresenter extends BasePresenter<BeginnerGuidanceMvpView> {
    /**
     * 获取用户礼包信息
     */
    public abstract void getBeginnerGuidanceInfo();

    /**
     * 领取新手礼包
     */
    public abstract void beginnerGuidanceReceive(long idc,String type);

    /**
     * 获取idcInfo
     */
    public abstract void getIdcInfo();

    public abstract void getUserInfoData();
}
