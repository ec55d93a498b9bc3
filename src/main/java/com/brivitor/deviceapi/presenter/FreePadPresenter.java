package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.deviceapi.view.FreePadView;

public abstract class FreePadPresenter extends BasePresenter<FreePadView> {
    public abstract void check(Context context);

    public abstract void check(Context context, boolean isShowDialoging);
}
