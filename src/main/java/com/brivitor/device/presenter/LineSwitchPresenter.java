package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.LineSwitchView;

/**
 * Contract of LineSwitchPresenterImp: each call reports its outcome through LineSwitchView.
 */
public abstract class LineSwitchPresenter extends BasePresenter<LineSwitchView> {
    public abstract void getLineSwitchConfig(Context context, boolean isShowLoading);
}
