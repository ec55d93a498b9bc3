package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UserPadGradeView;

/**
 * Contract of UserPadGradeViewPresenterImp: each call reports its outcome through UserPadGradeView.
 */
public abstract class UserPadGradeViewPresenter extends BasePresenter<UserPadGradeView> {
    public abstract void getGradePads(Context context);

    public abstract void getGradePads(Context context, String user, String pageSource);
}
