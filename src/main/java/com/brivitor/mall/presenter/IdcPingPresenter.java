package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.IdcPingView;

public abstract class IdcPingPresenter extends BasePresenter<IdcPingView> {
    public abstract void ping(Context context, String url);
}
