/*
 * Contract of the ResetPassword screen's presenter: what its view asks for; ResetPasswordPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.ResetPasswordView;

public abstract class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
    public abstract void senCodeForResetPW(Context context, String account);
}
