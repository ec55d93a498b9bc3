package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.IdcView;

public abstract class OptionsIdcPresenter extends BasePresenter<IdcView> {
    public abstract void getIdcs(Context context);
    public abstract void getIdcsByRedeemCode(Context context, String redeemCode);
}
