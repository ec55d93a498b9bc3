package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.CloudStoreView;

/**
 * Contract of CloudStorePresenterImp: each call reports its outcome through CloudStoreView.
 */
public abstract class CloudStorePresenter extends BasePresenter<CloudStoreView> {
    public abstract void getCloudStore(Context context, String platform, int pageNum, int pageSize);
}
