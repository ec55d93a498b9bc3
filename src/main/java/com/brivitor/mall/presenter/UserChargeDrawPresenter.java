package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.UserChargeDrawView;

public abstract class UserChargeDrawPresenter extends BasePresenter<UserChargeDrawView> {
    public abstract void check(Context context, boolean isPopDialog);
    public abstract void recevie(Context context, boolean isPopDialog);
}
