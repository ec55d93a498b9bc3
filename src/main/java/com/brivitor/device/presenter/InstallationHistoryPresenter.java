package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.InstallationHistoryView;

/**
 * Contract of InstallationHistoryPresenterImp: each call reports its outcome through InstallationHistoryView.
 */
public abstract class InstallationHistoryPresenter extends BasePresenter<InstallationHistoryView> {
    public abstract void getInstallationHistory(Context context,int pageNum,int pageSize);
}
