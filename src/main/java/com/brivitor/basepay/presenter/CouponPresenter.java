package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.CouponView;

public abstract class CouponPresenter extends BasePresenter<CouponView> {
    public abstract void getCoupons(Context context, String goodsId, String padId);
}
