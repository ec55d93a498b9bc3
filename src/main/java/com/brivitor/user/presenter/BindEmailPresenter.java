/*
 * Contract of the BindEmail screen's presenter: what its view asks for; BindEmailPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.BindEmailView;

public abstract class BindEmailPresenter extends BasePresenter<BindEmailView> {
    public abstract void bindEmailCreatePW(Context context, String email, String pw, String verifyCode);
}
