package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PreMaintainView;

/**
 * Contract of PreMaintainPresenterImp: each call reports its outcome through PreMaintainView.
 */
public abstract class PreMaintainPresenter extends BasePresenter<PreMaintainView> {
    public abstract void readMaintainLog(Context context, String padCode);
}
