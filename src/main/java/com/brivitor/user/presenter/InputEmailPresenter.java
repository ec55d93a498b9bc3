/*
 * Contract of the InputEmail screen's presenter: what its view asks for; InputEmailPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.InputEmailView;

public abstract class InputEmailPresenter extends BasePresenter<InputEmailView> {
    public abstract void sendEmailCode(Context context, String email);
}
