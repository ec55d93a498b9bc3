package com.brivitor.coupon.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.coupon.view.RewardSysRequestView;

public abstract class RewardSysRequestPresenter extends BasePresenter<RewardSysRequestView> {
    public abstract void getCoupons(Context context);
}
