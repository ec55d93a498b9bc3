/*
 * Contract of the VerCode screen's presenter: what its view asks for; VerCodePresentersImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerCodeView;

public abstract class VerCodePresenter extends BasePresenter<VerCodeView> {
    public abstract void sendEmailCode(Context context, String mail);
    public abstract void verification(Context context, String account, String emailCode, String checkEmailTpye);
}
