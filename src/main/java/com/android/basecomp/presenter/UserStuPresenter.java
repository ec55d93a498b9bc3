package com.android.basecomp.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.view.UserStuView;

public abstract class UserStuPresenter extends BasePresenter<UserStuView> {
    public abstract void getUserActionStu(Context context, String signId, boolean showDialog);
}
