package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.deviceapi.view.FreePadV3View;

public abstract class FreePadPresenterV3 extends BasePresenter<FreePadV3View> {
    public abstract void check(Context context);

    public abstract void check(Context context, boolean isShowDialoging);
}
