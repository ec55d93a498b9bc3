package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.InstallTaskView;

/**
 * Contract of InstallTaskPresenterImp: each call reports its outcome through InstallTaskView.
 */
public abstract class InstallTaskPresenter extends BasePresenter<InstallTaskView> {
    public abstract void checkTaskStatus(Context context,boolean showLoading);
}
