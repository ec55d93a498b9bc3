package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.CouponReceiveView;

public abstract class CouponReceivePresenter extends BasePresenter<CouponReceiveView> {
    public abstract void couponReceive(Context context, String padId, String couponId);
}
