package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PhoneDataView;

/**
 * Contract of PhoneDataPresenterImp: each call reports its outcome through PhoneDataView.
 */
public abstract class PhoneDataPresenter extends BasePresenter<PhoneDataView> {
    public abstract void getMobileBrands(Context context, String parentBrandCode, boolean showProgress);

    public abstract void getMobileModels(Context context, String brandCode, String seriesCode, boolean showProgress);
}
