package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.SoftRecommendView;

public abstract class SoftRecommendPresenter extends BasePresenter<SoftRecommendView> {
    public abstract void setProxyView(SoftRecommendView proxyView);
    public abstract void getRecommendSofts(Context context);
    public abstract void getRecommendSofts(Context context, String from, String gameId);
}
