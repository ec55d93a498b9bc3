package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.ShopView;

public abstract class ShopPresenter extends BasePresenter<ShopView> {
    public abstract void getShopSForNew(Context context, String pkgName, String channel, String region, String orderType);
    public abstract void getShopSForRenewal(Context context, String pkgName, String userNo, String region, String payType, String orderType);
}
