package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.view.PayView;

public abstract class PayPresenter extends BasePresenter<PayView> {
    public abstract void generateOrders(Context context, PayRequestInfo payRequestInfo);
    public abstract void googlePayReportService(Context context, PayResult payResult);
    public abstract void googlePayTransactionService(Context context, PayResult payResult);
    public abstract void orderCancel(Context context, PayResult payResult);
    public abstract void paypalTransactionService(Context context, PayResult payResult);
    public abstract void token(Context context, int amount);
}
