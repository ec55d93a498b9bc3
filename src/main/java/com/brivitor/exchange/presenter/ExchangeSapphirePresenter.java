package com.brivitor.exchange.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.exchange.view.ExchangeSapphireView;

public abstract class ExchangeSapphirePresenter extends BasePresenter<ExchangeSapphireView> {
    public abstract void exchange(Context context, String pid, String uid);
    public abstract void getExchangepacks(Context context);
}
