package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.OrderDetailView;

public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    public abstract void getOrderDetail(Context context, String orderId);
    public abstract void getOrderDetailByPreOrderId(Context context, String preOrderId);
}
