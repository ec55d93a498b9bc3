package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.OrderNeedReportView;

public abstract class OrderNeedReportPresenter extends BasePresenter<OrderNeedReportView> {
    public abstract void getOrderNeeReports(Context context);
}
