package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.CouponReceiveResultBean;


public interface CouponReceiveView extends BaseView {
    void couponReceiveFail(int code, String msg);
    void couponReceiveSuccess(CouponReceiveResultBean result);
}
