/*
 * Contract of the Register screen's presenter: what its view asks for; RegisterPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.RegisterView;

public abstract class RegisterPresenter extends BasePresenter<RegisterView> {
    public abstract void register(Context context, String account, String mPassword, String inviteCode, String emailCode);
}
