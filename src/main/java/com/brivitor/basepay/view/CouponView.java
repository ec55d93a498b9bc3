package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface CouponView extends BaseView {
    void getCouponsSuccess(List coupons);
    void getCouponsFail(int code, String msg);
}
