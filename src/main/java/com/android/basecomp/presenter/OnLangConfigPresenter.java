package com.android.basecomp.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.view.OnLangConfigView;

public abstract class OnLangConfigPresenter extends BasePresenter<OnLangConfigView> {
    public abstract void onLangConfig(Context activity, String[] keys);
}
