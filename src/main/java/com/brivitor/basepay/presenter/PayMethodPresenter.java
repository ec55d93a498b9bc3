package com.brivitor.basepay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.view.PayMethodView;

public abstract class PayMethodPresenter extends BasePresenter<PayMethodView> {
    public abstract void getPayMethodData(Context context, PayRequestInfo requestInfo);

}
