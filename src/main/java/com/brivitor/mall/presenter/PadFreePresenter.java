package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadFreeView;

public abstract class PadFreePresenter extends BasePresenter<PadFreeView> {
    public abstract void getFreeConfig(Context context);
}
