package com.brivitor.coupon.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.mvp.BaseView;

public abstract class RewardDialogLogReportPresenter extends BasePresenter<BaseView> {
    public abstract void report(Context context, String rewardId, String type);
    public abstract void reporGoodsPriceLog(Context context, String logId);
}
