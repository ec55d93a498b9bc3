package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.OrdersView;

public abstract class OrdersPresenter extends BasePresenter<OrdersView> {
    public abstract void getOrders(Context context, String source, boolean isShowDialog);
}
