package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.P2pInfoView;

/**
 * Contract of P2pInfoPresenterImp: each call reports its outcome through P2pInfoView.
 */
public abstract class P2pInfoPresenter extends BasePresenter<P2pInfoView> {
    public abstract void getP2pInfo(Context context, String padId);
}
