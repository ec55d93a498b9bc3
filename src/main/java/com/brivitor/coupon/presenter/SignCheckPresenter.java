package com.brivitor.coupon.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.coupon.view.SignCheckView;

public abstract class SignCheckPresenter extends BasePresenter<SignCheckView> {
    public abstract void signCheck(Context context, String signKey, String macAddress);
}
