package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.mvp.BaseView;

public abstract class PopLogReportPresenter extends BasePresenter<BaseView> {
    public abstract void reportPopExpire(Context context, String popId, String subscriptionId);
    public abstract void reportPopExpire(Context context, String popId, String popType, String advertisingId);
}
