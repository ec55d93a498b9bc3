/*
 * Contract of the SendCodeForget screen's presenter: what its view asks for; SendCodeForgetPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SendCodeForgetView;

public abstract class SendCodeForgetPresenter extends BasePresenter<SendCodeForgetView> {
    public abstract void senCodeForUpdatePW(Context context, String account);
}
