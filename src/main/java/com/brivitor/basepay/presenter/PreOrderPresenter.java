package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.bean.PreOrderParams;
import com.brivitor.basepay.view.OrderPreView;

public abstract class PreOrderPresenter extends BasePresenter<OrderPreView> {
    public abstract void createPreOrder(Context context, PreOrderParams params);
}
