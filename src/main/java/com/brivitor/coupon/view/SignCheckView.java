package com.brivitor.coupon.view;

import com.android.basecomp.mvp.BaseView;

public interface SignCheckView extends BaseView {
    void onSignCheckSuccess(String msg);
    void onSignCheckFail(int code, String msg);
}
