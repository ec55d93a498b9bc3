package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.CountryLocationInfoView;

public abstract class CountryLocationInfoPresenter extends BasePresenter<CountryLocationInfoView> {
    public abstract void getCountryLocation(Context context);
}
