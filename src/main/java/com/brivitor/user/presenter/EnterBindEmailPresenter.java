/*
 * Contract of the EnterBindEmail screen's presenter: what its view asks for; EnterBindEmailPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.EnterBindEmailView;

public abstract class EnterBindEmailPresenter extends BasePresenter<EnterBindEmailView> {
    public abstract void sendBindPadCode(Context context, String userEmail);
}
