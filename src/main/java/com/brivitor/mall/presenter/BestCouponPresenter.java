package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.BestCouponView;

public abstract class BestCouponPresenter extends BasePresenter<BestCouponView> {
    public abstract void onGoodsMatchCoupon(Context context,String userId, String skuNo, String reduceId, String couponCode, String clientType, boolean isShowDialog);
}
