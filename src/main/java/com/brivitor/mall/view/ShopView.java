package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.ShopBean;


public interface ShopView extends BaseView {
    void getShopFail(int code, String msg);
    void getShopsSuccess(ShopBean shopBean);
}
